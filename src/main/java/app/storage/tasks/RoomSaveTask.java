/*
 * Inserts one room when run and stores its id under the room preference key; unlike the other
 * single-item save tasks here, it opens no transaction itself.
 */
package app.storage.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import app.inventory.dao.RoomDao;
import app.inventory.dao.RoomDaoImpl;
import app.inventory.model.Room;

import com.belteto.allmystuff.R;

public final class RoomSaveTask implements Runnable {
    public final RoomDao store;
    public final Room room;
    public final SharedPreferences.Editor editor;
    public final Context context;

    public RoomSaveTask(RoomDao store, Room room, SharedPreferences.Editor editor, Context context) {
        this.store = store;
        this.room = room;
        this.editor = editor;
        this.context = context;
    }

    @Override
    public final void run() {
        // The long returned by insert is narrowed to int, keeping its low 32 bits.
        int roomId = (int) ((RoomDaoImpl) store).insert(room);
        // A zero id skips the preference write entirely.
        if (roomId != 0) {
            editor.putInt(context.getString(R.string.shared_preference_room), roomId);
            editor.apply();
        }
    }
}
