package app.storage.tasks;

import app.inventory.dao.CategoryDao;
import app.inventory.dao.CategoryDaoImpl;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CategoryDeleteTask implements Runnable {
    public final CategoryDao store;
    public final int categoryId;

    public CategoryDeleteTask(CategoryDao store, int categoryId) {
        this.store = store;
        this.categoryId = categoryId;
    }

    @Override
    public final void run() {
        CategoryDaoImpl impl = (CategoryDaoImpl) this.store;
        impl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = impl.deleteByIdStatement.acquire();
        // Index 1 is the only parameter, and categoryId widens to long unchanged.
        statement.bindLong(1, categoryId);
        impl.database.beginTransaction();
        // setTransactionSuccessful() runs only after statement.executeUpdateDelete() completes without throwing, and the finally block runs
        // endTransaction() and the release either way.
        try {
            statement.executeUpdateDelete();
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
            // Release the shared statement so it can be acquired again
            impl.deleteByIdStatement.release(statement);
        }
    }
}
