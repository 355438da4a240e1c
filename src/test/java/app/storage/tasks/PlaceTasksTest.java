/*
 * Runs the place tasks against a fresh database on Robolectric. setUp saves two places, each with
 * its first room, through Storage. Each test queues tasks on the shared disk executor, waits with
 * settle, then reads the results back through view models with value. Helpers flatten places and
 * room summaries into strings so whole rows compare at once, and pref reads the selection kept in
 * shared preferences. The tests rely on setUp's ids: Home is place 1 with room 1, and Office is
 * place 2 with room 2.
 */
package app.storage.tasks;

import static com.belteto.allmystuff.AppTestSupport.settle;
import static com.belteto.allmystuff.AppTestSupport.value;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;

import app.drive.AppExecutors;
import app.inventory.dao.RoomDao;
import app.inventory.model.Place;
import app.inventory.model.Room;
import app.storage.Storage;
import app.viewmodel.PlaceViewModel;
import app.viewmodel.RoomViewModel;

import com.belteto.allmystuff.AppTestSupport;
import com.belteto.allmystuff.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: a place with its first room is saved, listed, updated and deleted with its rooms. */
@RunWith(RobolectricTestRunner.class)
public class PlaceTasksTest {

    private Application app;
    private SharedPreferences prefs;
    private PlaceViewModel places;

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        // The tasks below are given editors of this file, and pref reads their selections back
        // from it.
        prefs = app.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", 0);
        places = new PlaceViewModel(app);
        // Two places, each saved with its first room the way DefaultDataInitializer does it.
        Storage.savePlaceAndRoom(app, new Place("Home", "Street 1", "Town", "p.jpg"), new Room(1, "main room", 10, "image100"));
        Storage.savePlaceAndRoom(app, new Place("Office", "Road 2", "City", null), new Room(1, "desk", 4, null));
        // Both saves run in the background, so settle waits until both rows and the selection left
        // by the second save are in place.
        settle();
    }

    private static String text(Place place) {
        return place.id + "," + place.name + "," + place.address + "," + place.city + "," + place.notes;
    }

    private int pref(int key) {
        // A key that was never written reads as -1, so a missing selection fails the assertions
        // instead of passing as 0.
        return prefs.getInt(app.getString(key), -1);
    }

    private List<String> roomsOf(int placeId) {
        List<String> rooms = new ArrayList<>();
        for (RoomDao.RoomSummary room : value(new RoomViewModel(app).getRoomSummaries(placeId))) {
            rooms.add(room.roomId + ":" + room.roomName);
        }
        return rooms;
    }

    @Test
    public void savesPlaceWithFirstRoomAndListsIt() {
        List<Place> all = value(places.getPlaces());
        assertEquals("1,Home,Street 1,Town,p.jpg", text(all.get(0)));
        assertEquals("2,Office,Road 2,City,null", text(all.get(1)));
        assertEquals(Arrays.asList(1, 2), value(places.getPlaceIds()));
        assertEquals("2,Office,Road 2,City,null", text(value(places.getPlace(2))));
        // The first room belongs to the new place, whatever place id the given room carried.
        assertEquals(Collections.singletonList("2:desk"), roomsOf(2));
        // The last save wins: after Office and its desk, the selected place and the selected room
        // are both 2.
        assertEquals(2, pref(R.string.shared_preference_place));
        assertEquals(2, pref(R.string.shared_preference_room));
    }

    /** The update keeps the edited place selected by its id; a row that is gone changes nothing. */
    @Test
    public void updateSelectsThePlaceItChanged() {
        Executor disk = AppExecutors.getInstance().diskIO;
        disk.execute(new PlaceUpdateTask(places.placeDao, new Place(2, "Studio", "Lane 3", "Village", "q.jpg"),
                prefs.edit(), app));
        settle();
        assertEquals("2,Studio,Lane 3,Village,q.jpg", text(value(places.getPlace(2))));
        assertEquals(2, pref(R.string.shared_preference_place));

        // Place 9 was never saved, so the update matches no row. The selection stays at 2 rather
        // than moving to 9, and no place is added.
        disk.execute(new PlaceUpdateTask(places.placeDao, new Place(9, "Gone", null, null, null), prefs.edit(), app));
        settle();
        assertEquals(2, pref(R.string.shared_preference_place));
        assertEquals(Arrays.asList(1, 2), value(places.getPlaceIds()));
    }

    /** Deleting a place, as DeletedPlaceObserver does it, takes its rooms and no others. */
    @Test
    public void deletesPlaceWithItsRoomsOnly() {
        RoomDao roomDao = new RoomViewModel(app).roomDao;
        // The attic joins place 1 as room 3, so place 1 has two rooms to lose while the desk of
        // place 2 must survive.
        AppExecutors.getInstance().diskIO.execute(new RoomSaveTask(roomDao, new Room(1, "attic", 6, null),
                prefs.edit(), app));
        // The assertions need the attic saved before PlaceRoomsDeleteTask runs, which is why the
        // three tasks are queued in this order before a single settle.
        AppExecutors.getInstance().diskIO.execute(new PlaceDeleteTask(places.placeDao, 1));
        AppExecutors.getInstance().diskIO.execute(new PlaceRoomsDeleteTask(roomDao, 1));
        settle();
        assertEquals(Collections.singletonList(2), value(places.getPlaceIds()));
        assertEquals(Collections.emptyList(), roomsOf(1));
        assertEquals(Collections.singletonList("2:desk"), roomsOf(2));
    }
}
