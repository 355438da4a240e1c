/*
 * Checks Storage.replaceAll on a fresh database. The test first writes a place, a room and a
 * category that must vanish. It then restores two places, one room, two elements and one category
 * with fixed ids. After settle it reads every table back through the view models. It checks that
 * the given ids still link rows across tables and that the next saved place is numbered after
 * them.
 */
package app.storage.tasks;

import static com.belteto.allmystuff.AppTestSupport.settle;
import static com.belteto.allmystuff.AppTestSupport.value;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.db.relation.ElementDetails;
import app.inventory.dao.RoomDao;
import app.inventory.model.Category;
import app.inventory.model.Element;
import app.inventory.model.Place;
import app.inventory.model.Room;
import app.storage.Storage;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.ElementViewModel;
import app.viewmodel.PlaceViewModel;
import app.viewmodel.RoomViewModel;

import com.belteto.allmystuff.AppTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: a restore replaces the four tables by the given lists, ids kept. */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void replacesTheFourTablesKeepingIds() {
        // Old rows under ids 1 give the restore something to remove, and none of them clash with a
        // restored id.
        Storage.savePlaceAndRoom(app, new Place("Old", null, null, null), new Room(1, "old room", 1, null));
        Storage.saveCategory(app, new Category(1, "Old", "ic_old"));
        settle();

        // The desk's room id 7 and place id 9, and the elements' room 7 and category 4, all point
        // at restored rows. The Bulb carries the Lamp's id 11 in the slot where the Lamp has 0.
        Storage.replaceAll(app,
                new ArrayList<>(Arrays.asList(new Place(5, "Home", "Street", "Town", "p.jpg"),
                        new Place(9, "Office", null, null, null))),
                new ArrayList<>(Collections.singletonList(new Room(7, 9, "desk", 4, "d.jpg"))),
                new ArrayList<>(Arrays.asList(
                        new Element(11, 7, 4, "Lamp", null, null, null, 2, true, 0, 1, 0, 20.0, null),
                        new Element(12, 7, 4, "Bulb", null, null, null, 1, false, 11, 1, 0, 2.0, null))),
                new ArrayList<>(Collections.singletonList(new Category(4, "Lights", "ic_lights"))));
        settle();

        PlaceViewModel places = new PlaceViewModel(app);
        assertEquals(Arrays.asList(5, 9), value(places.getPlaceIds()));
        assertEquals("Street", value(places.getPlace(5)).address);
        RoomViewModel rooms = new RoomViewModel(app);
        RoomDao.RoomSummary desk = value(rooms.getRoomSummaries(9)).get(0);
        assertEquals("7:desk", desk.roomId + ":" + desk.roomName);
        // The old room of place 1 is gone along with its place.
        assertEquals(Collections.emptyList(), value(rooms.getRoomSummaries(1)));
        List<Category> categories = value(new CategoryViewModel(app).getCategories());
        assertEquals("4,Lights", categories.get(0).id + "," + categories.get(0).name);
        assertEquals(1, categories.size());
        ElementViewModel elements = new ElementViewModel(app);
        assertEquals(Integer.valueOf(2), value(elements.getElementCount()));
        // The kept ids still join: room with place, category, container and contents.
        ElementDetails bulb = value(elements.getElement(12));
        assertEquals("desk@Office,Lights,Lamp", bulb.roomWithPlace.room.name + "@" + bulb.roomWithPlace.place.name
                + "," + bulb.category.name + "," + bulb.containerName);
        // The Bulb's link to 11 is what puts 12 in the Lamp's containedIds and puts Lamp in the
        // Bulb's containerName.
        assertEquals(Collections.singletonList(12), value(elements.getElement(11)).containedIds);

        // A place saved afterwards takes a fresh id after the restored ones.
        Storage.savePlaceAndRoom(app, new Place("Shed", null, null, null), new Room(1, "corner", 1, null));
        settle();
        // Shed gets 10, one past the highest restored id 9, rather than an id after the old place
        // 1.
        assertEquals(Arrays.asList(5, 9, 10), value(places.getPlaceIds()));
    }
}
