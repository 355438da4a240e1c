package app.storage.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import app.inventory.dao.RoomDao;
import app.inventory.dao.RoomDaoImpl;
import app.inventory.model.Room;

import com.belteto.allmystuff.R;

public final class RoomUpdateTask implements Runnable {

    public final RoomDao store;
    public final Room room;
    public final SharedPreferences.Editor editor;
    public final Context context;

    public RoomUpdateTask(RoomDao store, Room room, SharedPreferences.Editor editor, Context context) {
        this.store = store;
        this.room = room;
        this.editor = editor;
        this.context = context;
    }

    @Override
    public final void run() {
        RoomDaoImpl impl = (RoomDaoImpl) this.store;
        impl.database.assertNotSuspendingTransaction();
        impl.database.beginTransaction();
        int updatedRows;
        // If handle(room) throws, setTransactionSuccessful() is skipped and endTransaction() still runs, leaving preferences unchanged.
        try {
            updatedRows = impl.updateAdapter.handle(this.room);
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
        }
        // The room's id is written under the room key only when a row was updated, and zero
        // skips apply.
        if (updatedRows != 0) {
            this.editor.putInt(context.getString(R.string.shared_preference_room), this.room.id);
            this.editor.apply();
        }
    }
}
