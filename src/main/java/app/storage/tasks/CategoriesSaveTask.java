/*
 * Writes a whole batch of categories when run, by casting the stored CategoryDao to
 * CategoryDaoImpl and passing the raw list to its replaceAll in one call.
 */
package app.storage.tasks;

import app.inventory.dao.CategoryDao;
import app.inventory.dao.CategoryDaoImpl;

import java.util.ArrayList;

public final class CategoriesSaveTask implements Runnable {
    public final CategoryDao store;
    public final ArrayList items;

    public CategoriesSaveTask(CategoryDao store, ArrayList items) {
        this.store = store;
        this.items = items;
    }

    @Override
    public final void run() {
        ((CategoryDaoImpl) this.store).replaceAll(items);
    }
}
