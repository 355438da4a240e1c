/*
 * Inserts one element inside a database transaction when run and, once the transaction has ended,
 * stores the returned id under the element preference key. The cast to ElementoDaoImpl throws
 * ClassCastException for any other ElementDao implementation.
 */
package app.storage.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import app.inventory.dao.ElementDao;
import app.inventory.dao.ElementoDaoImpl;
import app.inventory.model.Element;

import com.belteto.allmystuff.R;

public final class ElementSaveTask implements Runnable {
    public final ElementDao store;
    public final Element element;
    public final SharedPreferences.Editor editor;
    public final Context context;

    public ElementSaveTask(ElementDao store, Element element, SharedPreferences.Editor editor, Context context) {
        this.store = store;
        this.element = element;
        this.editor = editor;
        this.context = context;
    }

    @Override
    public final void run() {
        ElementoDaoImpl impl = (ElementoDaoImpl) store;
        impl.database.assertNotSuspendingTransaction();
        impl.database.beginTransaction();
        long id;
        // If insertAndReturnId(element) throws, setTransactionSuccessful() is skipped, endTransaction() still runs, and no preference key is written.
        try {
            id = impl.insertionAdapter.insertAndReturnId(element);
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
        }
        // The returned long is narrowed to int, so only its low 32 bits are kept.
        int elementId = (int) id;
        // A zero id leaves the editor untouched; every nonzero id is put and applied.
        if (elementId != 0) {
            editor.putInt(context.getString(R.string.shared_preference_element), elementId);
            editor.apply();
        }
    }
}
