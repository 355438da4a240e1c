/*
 * Inserts one category inside a database transaction when run, then records the new row's id under
 * the category preference key. The transaction has to end before the preference is touched, so a
 * failed insert writes no preference.
 */
package app.storage.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import app.inventory.dao.CategoryDao;
import app.inventory.dao.CategoryDaoImpl;
import app.inventory.model.Category;

import com.belteto.allmystuff.R;

public final class CategorySaveTask implements Runnable {
    public final CategoryDao store;
    public final Category category;
    public final SharedPreferences.Editor editor;
    public final Context context;

    public CategorySaveTask(CategoryDao store, Category category, SharedPreferences.Editor editor, Context context) {
        this.store = store;
        this.category = category;
        this.editor = editor;
        this.context = context;
    }

    @Override
    public final void run() {
        CategoryDaoImpl impl = (CategoryDaoImpl) this.store;
        impl.database.assertNotSuspendingTransaction();
        impl.database.beginTransaction();
        long id;
        // Only the insert sits inside try, and if insertAndReturnId(category) throws, endTransaction() still runs and no
        // preference is written.
        try {
            id = impl.insertionAdapter.insertAndReturnId(this.category);
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
        }
        // The long id is narrowed to int, which keeps only its low 32 bits; an id of 5 stays 5.
        int categoryId = (int) id;
        // Only a zero id skips the write; any other value, negative ones included, is put and
        // applied.
        if (categoryId != 0) {
            this.editor.putInt(context.getString(R.string.shared_preference_category), categoryId);
            this.editor.apply();
        }
    }
}
