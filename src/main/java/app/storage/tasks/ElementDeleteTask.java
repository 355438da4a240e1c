package app.storage.tasks;

import app.inventory.dao.ElementDao;
import app.inventory.dao.ElementoDaoImpl;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ElementDeleteTask implements Runnable {
    public final ElementDao store;
    public final int elementId;

    public ElementDeleteTask(ElementDao store, int elementId) {
        this.store = store;
        this.elementId = elementId;
    }

    @Override
    public final void run() {
        ElementoDaoImpl impl = (ElementoDaoImpl) this.store;
        impl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = impl.deleteByIdStatement.acquire();
        // Parameter index 1 is the only bound value, and elementId widens to long unchanged.
        statement.bindLong(1, elementId);
        impl.database.beginTransaction();
        // setTransactionSuccessful() runs only after statement.executeUpdateDelete() completes without throwing, and the finally block
        // still runs endTransaction() and the release.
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
