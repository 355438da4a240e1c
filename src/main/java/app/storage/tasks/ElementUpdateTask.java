package app.storage.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import app.inventory.dao.ElementDao;
import app.inventory.dao.ElementoDaoImpl;
import app.inventory.model.Element;

import com.belteto.allmystuff.R;

public final class ElementUpdateTask implements Runnable {
    public final ElementDao store;
    public final Element element;
    public final SharedPreferences.Editor editor;
    public final Context context;

    public ElementUpdateTask(ElementDao store, Element element, SharedPreferences.Editor editor, Context context) {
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
        int updatedRows;
        // If handle(element) throws, setTransactionSuccessful() is skipped and endTransaction() still runs, so no preference is written.
        try {
            updatedRows = impl.updateAdapter.handle(element);
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
        }
        // The element's id goes under the element key only when a row was updated, and with
        // zero, apply is never called.
        if (updatedRows != 0) {
            editor.putInt(context.getString(R.string.shared_preference_element), element.id);
            editor.apply();
        }
    }
}
