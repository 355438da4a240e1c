/*
 * Exercises the room tasks on a fresh database with two places: Home owns room 1 and Office owns
 * room 2. Each test queues tasks on the disk executor and waits with settle. Rooms are then read
 * through RoomViewModel, or through LiveData that this class builds on the DAO's database with
 * RoomListQuery and RoomListCallable. Rows are flattened to id, place id, name, size and
 * description strings, so a whole list compares in one assertion.
 */
package app.storage.tasks;

import static com.belteto.allmystuff.AppTestSupport.settle;
import static com.belteto.allmystuff.AppTestSupport.value;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.drive.AppExecutors;
import app.inventory.dao.RoomDao;
import app.inventory.dao.RoomDaoImpl;
import app.inventory.dao.RoomListCallable;
import app.inventory.dao.RoomListQuery;
import app.inventory.model.Place;
import app.inventory.model.Room;
import app.storage.Storage;
import app.viewmodel.RoomViewModel;

import com.belteto.allmystuff.AppTestSupport;
import com.belteto.allmystuff.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: rooms are saved, listed per place, summarised, updated and deleted one by one. */
@RunWith(RobolectricTestRunner.class)
public class RoomTasksTest {

    private Application app;
    private SharedPreferences prefs;
    private RoomViewModel model;
    private RoomDaoImpl dao;

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", 0);
        model = new RoomViewModel(app);
        // The cast reaches RoomDaoImpl's database field, which roomsOf needs for its invalidation
        // tracker.
        dao = (RoomDaoImpl) model.roomDao;
        Storage.savePlaceAndRoom(app, new Place("Home", null, null, null), new Room(1, "main room", 10, "image100"));
        Storage.savePlaceAndRoom(app, new Place("Office", null, null, null), new Room(1, "desk", 4, null));
        settle();
    }

    private static List<String> text(List<Room> rooms) {
        List<String> rows = new ArrayList<>();
        for (Room room : rooms) {
            rows.add(room.id + "," + room.placeId + "," + room.name + "," + room.size + "," + room.description);
        }
        return rows;
    }

    /** The rooms of one place, as a rooms list built on RoomListQuery would ask for them. */
    private LiveData<List<Room>> roomsOf(int placeId) {
        // The count 1 matches the single ? placeholder, which bindLong then fills at index 1 with
        // the place id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM habitacion WHERE id_lugar IN (?)", 1);
        query.bindLong(1, placeId);
        // Tracking the habitacion table makes the LiveData query again whenever that table changes
        // while it is observed. The false flag runs the query outside a transaction.
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"habitacion"}, false,
                new RoomListQuery(dao, query));
    }

    @Test
    public void savesListsAndUpdatesRooms() {
        // A list being shown picks up the saved room.
        LiveData<List<Room>> shown = roomsOf(1);
        // An empty observer keeps the list active, so the save below triggers a fresh query and
        // shown picks up the kitchen without calling value.
        shown.observeForever(rooms -> { });
        settle();
        AppExecutors.getInstance().diskIO.execute(new RoomSaveTask(model.roomDao, new Room(1, "kitchen", 8, "k.jpg"),
                prefs.edit(), app));
        settle();
        // Kitchen takes id 3 after the two rooms from setUp. It stays in place 1, which the
        // four-argument constructor takes as its first argument.
        assertEquals(Arrays.asList("1,1,main room,10,image100", "3,1,kitchen,8,k.jpg"), text(shown.getValue()));
        // The save also selects the new room.
        assertEquals(3, prefs.getInt(app.getString(R.string.shared_preference_room), -1));

        List<String> summaries = new ArrayList<>();
        for (RoomDao.RoomSummary summary : value(model.getRoomSummaries(1))) {
            summaries.add(summary.roomId + ":" + summary.roomName);
        }
        assertEquals(Arrays.asList("1:main room", "3:kitchen"), summaries);

        // Every room of every place, as SettingsActivity gathers them for the backup.
        RoomSQLiteQuery all = RoomSQLiteQuery.acquire("SELECT * FROM habitacion", 0);
        // Without a WHERE clause there are no arguments, so the count is 0, and the desk of place
        // 2 appears alongside place 1's rooms.
        assertEquals(Arrays.asList("1,1,main room,10,image100", "2,2,desk,4,null", "3,1,kitchen,8,k.jpg"),
                text(value(dao.database.getInvalidationTracker().createLiveData(new String[]{"habitacion"}, false,
                        new RoomListCallable(dao, all)))));

        // The update keeps the edited room selected by its id.
        AppExecutors.getInstance().diskIO.execute(new RoomUpdateTask(model.roomDao,
                new Room(3, 1, "pantry", 5, "p.jpg"), prefs.edit(), app));
        settle();
        // loadRoom fills model.room, which value then waits on.
        model.loadRoom(3);
        assertEquals(Arrays.asList("3,1,pantry,5,p.jpg"), text(Arrays.asList(value(model.room))));
        assertEquals(3, prefs.getInt(app.getString(R.string.shared_preference_room), -1));
    }

    /** RoomRowDeleteTask takes one room by its id and leaves the place's other rooms. */
    @Test
    public void deletesOneRoom() {
        AppExecutors.getInstance().diskIO.execute(new RoomSaveTask(model.roomDao, new Room(1, "kitchen", 8, null),
                prefs.edit(), app));
        // Id 1 is the main room. The kitchen, saved as room 3 in the same place, and the Office
        // desk must both stay.
        AppExecutors.getInstance().diskIO.execute(new RoomRowDeleteTask(model.roomDao, 1));
        settle();
        assertEquals(Arrays.asList("3,1,kitchen,8,null"), text(value(roomsOf(1))));
        assertEquals(Arrays.asList("2,2,desk,4,null"), text(value(roomsOf(2))));
    }
}
