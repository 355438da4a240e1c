package app.storage.tasks;

import app.inventory.dao.RoomDao;
import app.inventory.dao.RoomDaoImpl;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlaceRoomsDeleteTask implements Runnable {
    public final RoomDao store;
    public final int placeId;

    public PlaceRoomsDeleteTask(RoomDao store, int placeId) {
        this.store = store;
        this.placeId = placeId;
    }

    @Override
    public final void run() {
        RoomDaoImpl impl = (RoomDaoImpl) this.store;
        impl.database.assertNotSuspendingTransaction();
        // This binds placeId into deleteByPlaceStatement, whereas RoomRowDeleteTask binds a room id into
        // deleteByIdStatement.
        SupportSQLiteStatement statement = impl.deleteByPlaceStatement.acquire();
        statement.bindLong(1, placeId);
        impl.database.beginTransaction();
        // setTransactionSuccessful() is reached only if statement.executeUpdateDelete() returns normally, while endTransaction() and the release run on
        // both paths.
        try {
            statement.executeUpdateDelete();
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
            // Release the shared statement so it can be acquired again
            impl.deleteByPlaceStatement.release(statement);
        }
    }
}
