package app.storage.tasks;

import app.inventory.dao.RoomDao;
import app.inventory.dao.RoomDaoImpl;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RoomDeleteTask implements Runnable {
    public final RoomDao store;
    public final int roomId;

    public RoomDeleteTask(RoomDao store, int roomId) {
        this.store = store;
        this.roomId = roomId;
    }

    @Override
    public final void run() {
        RoomDaoImpl impl = (RoomDaoImpl) this.store;
        impl.database.assertNotSuspendingTransaction();
        // This binds roomId into deleteByPlaceStatement, whereas RoomRowDeleteTask binds it into
        // deleteByIdStatement.
        SupportSQLiteStatement statement = impl.deleteByPlaceStatement.acquire();
        statement.bindLong(1, roomId);
        impl.database.beginTransaction();
        // l() is reached only if statement.b() returns normally, while g() and the release run on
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
