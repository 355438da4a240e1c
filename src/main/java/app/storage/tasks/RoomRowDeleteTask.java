package app.storage.tasks;

import app.inventory.dao.RoomDao;
import app.inventory.dao.RoomDaoImpl;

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
        impl.database.b();
        // This uses deleteByIdStatement, the counterpart of the deleteByPlaceStatement used in
        // RoomDeleteTask.
        b.w.a.f.f statement = impl.deleteByIdStatement.a();
        statement.b.bindLong(1, roomId);
        impl.database.c();
        // l() is reached only if statement.b() returns normally, while g() and the release run on
        // both paths.
        try {
            statement.b();
            impl.database.l();
        } finally {
            impl.database.g();
            b.u.m shared = impl.deleteByIdStatement;
            // Release the shared statement so it can be acquired again
            if (statement == shared.c) {
                shared.a.set(false);
            }
        }
    }
}
