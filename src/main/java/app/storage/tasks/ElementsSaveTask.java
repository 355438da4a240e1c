/*
 * Saves a batch of elements when run by passing the raw list straight to
 * ElementoDaoImpl.insertAll; this class does no transaction or preference handling of its own.
 */
package app.storage.tasks;

import app.inventory.dao.ElementDao;
import app.inventory.dao.ElementoDaoImpl;

import java.util.ArrayList;

public final class ElementsSaveTask implements Runnable {
    public final ElementDao store;
    public final ArrayList items;

    public ElementsSaveTask(ElementDao store, ArrayList items) {
        this.store = store;
        this.items = items;
    }

    @Override
    public final void run() {
        ((ElementoDaoImpl) this.store).insertAll(items);
    }
}
