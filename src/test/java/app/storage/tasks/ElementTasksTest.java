/*
 * Checks element storage against a reset database that setUp seeds with two places of one room
 * each, two categories and three elements. Saves, updates and deletes run on the disk executor,
 * and settle() waits for them before values are read. The first test reads elements back with
 * their room, place, category and container links. The second keeps a quantity total observed
 * while elements change and compares the counts per place.
 */
package app.storage.tasks;

import static com.belteto.allmystuff.AppTestSupport.settle;
import static com.belteto.allmystuff.AppTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.db.relation.ElementDetails;
import app.drive.AppExecutors;
import app.inventory.dao.ElementoDaoImpl;
import app.inventory.dao.ElementCountCall;
import app.inventory.dao.ElementQuantitySumCall;
import app.inventory.model.Category;
import app.inventory.model.Element;
import app.inventory.model.Place;
import app.inventory.model.Room;
import app.storage.Storage;
import app.viewmodel.ElementViewModel;

import com.belteto.allmystuff.AppTestSupport;
import com.belteto.allmystuff.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: elements are saved, loaded with their relations, updated and deleted; the home totals. */
@RunWith(RobolectricTestRunner.class)
public class ElementTasksTest {

    private Application app;
    private SharedPreferences prefs;
    private ElementViewModel model;
    private ElementoDaoImpl dao;

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", 0);
        model = new ElementViewModel(app);
        dao = (ElementoDaoImpl) model.elementDao;
        // The places are saved in this order, so main room and desk become rooms 1 and 2, as the
        // assertions below read them.
        Storage.savePlaceAndRoom(app, new Place("Home", null, null, null), new Room(1, "main room", 10, null));
        Storage.savePlaceAndRoom(app, new Place("Office", null, null, null), new Room(1, "desk", 4, null));
        Storage.saveCategory(app, new Category(1, "Tools", "ic_tools"));
        Storage.saveCategory(app, new Category(2, "Books", "ic_books"));
        // A box in the main room, a pen inside the box, a lamp on the desk.
        save(new Element(1, 1, "Box", "brown", "Acme", "B1", 1, true, 0, 3, 2, 10.0, "box.jpg"));
        // The constructor takes room, category, name, description, brand, serial, quantity,
        // container flag, container id, size, age, price and image. The pen sets container id 1,
        // which is the box, and the string null as its image.
        save(new Element(1, 2, "Pen", null, null, null, 3, false, 1, 1, 0, 1.5, "null"));
        save(new Element(2, 1, "Lamp", null, null, null, 2, false, 0, 2, 5, 20.0, "null"));
        settle();
    }

    /**
     * ElementSaveTask gets an editor, through which the saved id becomes the selected element;
     * after setUp that is 3, the lamp.
     */
    private void save(Element element) {
        AppExecutors.getInstance().diskIO.execute(new ElementSaveTask(dao, element, prefs.edit(), app));
    }

    private int selected() {
        return prefs.getInt(app.getString(R.string.shared_preference_element), -1);
    }

    /** SUM of quantities, as HomeActivity shows it. */
    private LiveData<Integer> total() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(cantidad_elemento) FROM elemento", 0);
        // Observing only elemento, the sum reruns on each element change.
        return dao.database.getInvalidationTracker().createLiveData(new String[]{"elemento"}, false,
                new ElementQuantitySumCall(dao, query));
    }

    /** COUNT of one place's elements, as HomeActivity checks it before deleting the place. */
    private Integer countInPlace(int placeId) {
        // The join follows each element's room to its place, so the count is per place rather than
        // per room.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id_elemento) FROM elemento JOIN habitacion ON"
                + " elemento.id_room = habitacion.id_habitacion WHERE habitacion.id_lugar IN (?)", 1);
        query.bindLong(1, placeId);
        return (Integer) value(dao.database.getInvalidationTracker().createLiveData(
                new String[]{"elemento", "habitacion"}, false, new ElementCountCall(dao, query)));
    }

    @Test
    public void savesLoadsWithRelationsAndUpdates() {
        // The last of the three saves in setUp is the selected element.
        assertEquals(3, selected());
        ElementDetails pen = value(model.getElement(2));
        Element e = pen.element;
        assertEquals("2,1,2,Pen,3,false,1,1,0,1.5,null", e.id + "," + e.roomId + "," + e.categoryId + "," + e.name
                + "," + e.quantity + "," + e.isContainer + "," + e.containerId + "," + e.size + "," + e.age + ","
                + e.price + "," + e.imageUri);
        assertEquals("main room@Home", pen.roomWithPlace.room.name + "@" + pen.roomWithPlace.place.name);
        assertEquals("Books", pen.category.name);
        assertEquals("Box", pen.containerName);
        // The pen holds nothing. The box, read below, has no container name and lists the pen's id
        // 2.
        assertEquals(Collections.emptyList(), pen.containedIds);

        ElementDetails box = value(model.getElement(1));
        assertEquals("brown,Acme,B1,box.jpg", box.element.description + "," + box.element.brand + ","
                + box.element.serial + "," + box.element.imageUri);
        assertNull(box.containerName);
        assertEquals(Collections.singletonList(2), box.containedIds);

        // The pen moves out of the box onto the desk; the update keeps it selected by its id.
        Storage.updateElement(app, new Element(2, 2, 1, "Pencil", "red", null, null, 4, false, 0, 1, 1, 2.0, "null"));
        settle();
        pen = value(model.getElement(2));
        assertEquals("Pencil,red,4,2.0", pen.element.name + "," + pen.element.description + ","
                + pen.element.quantity + "," + pen.element.price);
        assertEquals("desk@Office", pen.roomWithPlace.room.name + "@" + pen.roomWithPlace.place.name);
        assertEquals("Tools", pen.category.name);
        // Moving the pen out leaves the box's containedIds empty.
        assertEquals(Collections.emptyList(), value(model.getElement(1)).containedIds);
        assertEquals(2, selected());
    }

    /** The home totals follow saves and deletes while they are shown. */
    @Test
    public void totalsFollowSavesAndDeletes() {
        LiveData<Integer> total = total();
        // An observer keeps the LiveData active, so its value follows later changes instead of
        // being read once.
        total.observeForever(value -> { });
        settle();
        // The quantities 1 + 3 + 2 give 6.
        assertEquals(Integer.valueOf(6), total.getValue());
        assertEquals(Integer.valueOf(3), value(model.getElementCount()));
        // The box and the pen are in room 1 of place 1, and the lamp is in room 2 of place 2.
        assertEquals(Integer.valueOf(2), countInPlace(1));
        assertEquals(Integer.valueOf(1), countInPlace(2));

        save(new Element(2, 2, "Book", null, null, null, 5, false, 0, 1, 0, 8.0, "null"));
        AppExecutors.getInstance().diskIO.execute(new ElementDeleteTask(dao, 1));
        settle();
        // Adding the book's 5 and removing the box's 1 gives 6 + 5 - 1 = 10, while the element
        // count stays at 3.
        assertEquals(Integer.valueOf(10), total.getValue());
        assertEquals(Integer.valueOf(3), value(model.getElementCount()));
        // Place 1 keeps the pen even though its container was deleted; place 2 now has the lamp
        // and the book.
        assertEquals(Integer.valueOf(1), countInPlace(1));
        assertEquals(Integer.valueOf(2), countInPlace(2));
    }
}
