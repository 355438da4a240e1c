/*
 * Saves a batch of rooms when run by casting the RoomDao to RoomDaoImpl and passing the raw list
 * to insertAll in a single call.
 */
package app.storage.tasks;

import app.inventory.dao.RoomDao;
import app.inventory.dao.RoomDaoImpl;

import java.util.ArrayList;

public final class RoomsSaveTask implements Runnable {
    public final RoomDao store;
    public final ArrayList items;

    public RoomsSaveTask(RoomDao store, ArrayList items) {
        this.store = store;
        this.items = items;
    }

    @Override
    public final void run() {
        ((RoomDaoImpl) this.store).insertAll(items);
    }
}
