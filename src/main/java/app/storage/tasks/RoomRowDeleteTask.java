package app.storage.tasks;

import app.inventory.dao.RoomDao;
import app.inventory.dao.RoomDaoImpl;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RoomRowDeleteTask implements Runnable {
    public final RoomDao store;
    public final int roomId;

    public RoomRowDeleteTask(RoomDao store, int roomId) {
        this.store = store;
        this.roomId = roomId;
    }

    @Override
    public final void run() {
        RoomDaoImpl impl = (RoomDaoImpl) this.store;
        impl.database.assertNotSuspendingTransaction();
        // This uses deleteByIdStatement, the counterpart of the deleteByPlaceStatement used in
        // PlaceRoomsDeleteTask.
        SupportSQLiteStatement statement = impl.deleteByIdStatement.acquire();
        statement.bindLong(1, roomId);
        impl.database.beginTransaction();
        // setTransactionSuccessful() is reached only if statement.executeUpdateDelete() returns normally, while endTransaction() and the release run on
        // both paths.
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
