package app.storage.tasks;

import app.inventory.dao.CategoryDao;
import app.inventory.dao.CategoryDaoImpl;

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
        impl.database.b();
        b.w.a.f.f statement = impl.deleteByIdStatement.a();
        // Index 1 is the only parameter, and categoryId widens to long unchanged.
        statement.b.bindLong(1, categoryId);
        impl.database.c();
        // l() runs only after statement.b() completes without throwing, and the finally block runs
        // g() and the release either way.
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
