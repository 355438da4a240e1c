package app.storage.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import app.inventory.dao.CategoryDao;
import app.inventory.dao.CategoryDaoImpl;
import app.inventory.model.Category;

import com.belteto.allmystuff.R;

public final class CategoryUpdateTask implements Runnable {
    public final CategoryDao store;
    public final Category category;
    public final SharedPreferences.Editor editor;
    public final Context context;

    public CategoryUpdateTask(CategoryDao store, Category category, SharedPreferences.Editor editor, Context context) {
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
        int updatedRows;
        // If handle(category) throws, setTransactionSuccessful() is skipped and endTransaction() still runs, leaving preferences unchanged.
        try {
            updatedRows = impl.updateAdapter.handle(this.category);
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
        }
        // The category's id is stored under the category key only when a row was updated, and
        // zero skips apply entirely.
        if (updatedRows != 0) {
            this.editor.putInt(context.getString(R.string.shared_preference_category), this.category.id);
            this.editor.apply();
        }
    }
}
