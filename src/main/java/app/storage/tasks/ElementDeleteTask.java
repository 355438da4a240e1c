package app.storage.tasks;

import app.inventory.dao.ElementDao;
import app.inventory.dao.ElementoDaoImpl;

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
        impl.database.b();
        b.w.a.f.f statement = impl.deleteByIdStatement.a();
        // Parameter index 1 is the only bound value, and elementId widens to long unchanged.
        statement.b.bindLong(1, elementId);
        impl.database.c();
        // l() runs only after statement.b() completes without throwing, and the finally block
        // still runs g() and the release.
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
