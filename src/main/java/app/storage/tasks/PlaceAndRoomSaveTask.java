/*
 * Creates a place and a first room for it in one run. The place is inserted inside its own
 * transaction. If it got a nonzero id, a new Room tied to that id is inserted, and both ids go to
 * preferences with one apply. The room insert runs after the place transaction has ended, so the
 * two rows are not committed together.
 */
package app.storage.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import app.inventory.dao.PlaceDao;
import app.inventory.dao.PlaceDaoImpl;
import app.inventory.dao.RoomDao;
import app.inventory.dao.RoomDaoImpl;
import app.inventory.model.Place;
import app.inventory.model.Room;

import com.belteto.allmystuff.R;

public final class PlaceAndRoomSaveTask implements Runnable {
    public final PlaceDao placeStore;
    public final Place place;
    public final SharedPreferences.Editor editor;
    public final Context context;
    public final Room room;
    public final RoomDao roomStore;

    public PlaceAndRoomSaveTask(PlaceDao placeStore, Place place, SharedPreferences.Editor editor, Context context, Room room, RoomDao roomStore) {
        this.placeStore = placeStore;
        this.place = place;
        this.editor = editor;
        this.context = context;
        this.room = room;
        this.roomStore = roomStore;
    }

    @Override
    public final void run() {
        //Save Place
        PlaceDaoImpl impl = (PlaceDaoImpl) this.placeStore;
        impl.database.assertNotSuspendingTransaction();
        impl.database.beginTransaction();
        long id;
        try {
            id = impl.insertionAdapter.insertAndReturnId(this.place);
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
        }
        // The long id is cut to int; that same int becomes the room's place reference and the
        // stored place preference.
        int placeId = (int) id;
        // A zero place id skips the room insert and every preference write.
        if (placeId != 0) {
            this.editor.putInt(context.getString(R.string.shared_preference_place), placeId);

            //Save a new room associated with the place
            Room newRoom = new Room(placeId, room.name,
                    room.size, room.description);
            // The new room takes the fresh place id as its first argument and copies only name,
            // size and description from room.
            int roomId = (int) ((RoomDaoImpl) this.roomStore).insert(newRoom);

            // The room id is put without a zero check, unlike the place id.
            this.editor.putInt(context.getString(R.string.shared_preference_room), roomId);
            // One apply persists both the place and room keys; if the room insert throws, this
            // line is never reached.
            this.editor.apply();
        }
    }
}
