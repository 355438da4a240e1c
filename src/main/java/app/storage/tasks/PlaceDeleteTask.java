package app.storage.tasks;

import app.inventory.dao.PlaceDao;
import app.inventory.dao.PlaceDaoImpl;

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
        impl.database.b();
        b.w.a.f.f statement = impl.deleteByIdStatement.a();
        // The placeholder index is 1-based, and placeId widens to long without change.
        statement.b.bindLong(1, placeId);
        impl.database.c();
        // l() is reached only when statement.b() returns normally, while g() and the release run
        // on both paths.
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
