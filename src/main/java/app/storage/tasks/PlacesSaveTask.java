/*
 * Writes a batch of places when run by casting the PlaceDao to PlaceDaoImpl and handing it the raw
 * list through replaceAll in one call.
 */
package app.storage.tasks;

import app.inventory.dao.PlaceDao;
import app.inventory.dao.PlaceDaoImpl;

import java.util.ArrayList;

public final class PlacesSaveTask implements Runnable {
    public final PlaceDao store;
    public final ArrayList items;

    public PlacesSaveTask(PlaceDao store, ArrayList items) {
        this.store = store;
        this.items = items;
    }

    @Override
    public final void run() {
        ((PlaceDaoImpl) this.store).replaceAll(items);
    }
}
