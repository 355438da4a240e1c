package app.storage.tasks;

import app.inventory.dao.PlaceDao;
import app.inventory.dao.PlaceDaoImpl;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlaceDeleteTask implements Runnable {
    public final PlaceDao store;
    public final int placeId;

    public PlaceDeleteTask(PlaceDao store, int placeId) {
        this.store = store;
        this.placeId = placeId;
    }

    @Override
    public final void run() {
        PlaceDaoImpl impl = (PlaceDaoImpl) this.store;
        impl.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = impl.deleteByIdStatement.acquire();
        // The placeholder index is 1-based, and placeId widens to long without change.
        statement.bindLong(1, placeId);
        impl.database.beginTransaction();
        // setTransactionSuccessful() is reached only when statement.executeUpdateDelete() returns normally, while endTransaction() and the release run
        // on both paths.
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
