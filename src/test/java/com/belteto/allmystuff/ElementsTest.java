/*
 * Robolectric tests that drive the element screens end to end: each test empties the database,
 * seeds places, rooms, categories and elements with raw SQL, and writes the shared preferences the
 * screens read for their current selection before starting any activity. Interaction runs through
 * small helpers: start builds an activity and settles it, next launches whatever intent the last
 * click queued, card lays out a list so its view holders exist, and menu clicks a popup entry by
 * title. Results are checked twice, on screen through view text and in storage through rows, which
 * flattens a query into one string for assertEquals. AppTestSupport.settle follows every step that
 * may leave queued work, so assertions only see finished loads and writes.
 */
package com.belteto.allmystuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

/** Issue 6: add, edit, delete, show and move elements through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class ElementsTest {

    /**
     * Taken fresh from Robolectric in setUp for each test; used for resources, intents and
     * preferences.
     */
    private Application app;
    /**
     * The preference file the tests write selections into; the screens only follow them if they
     * read this same file.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Emptied first so the fixed primary keys seeded below never collide with rows from an
        // earlier test.
        AppTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        // Two places (Home: Kitchen, Garage; Office: Desk) and two categories.
        sql("INSERT INTO lugares VALUES (1, 'Home', 'Street 1', 'Town', 'null'), (2, 'Office', 'Road 2', 'City', 'null')");
        // Kitchen and Garage belong to place 1 and Desk to place 2, so Desk is the only room of
        // the second place; the move test relies on that.
        sql("INSERT INTO habitacion VALUES (1, 1, 'Kitchen', 2, 'null'), (2, 1, 'Garage', 3, 'null'), (3, 2, 'Desk', 1, 'null')");
        // Category ids 1 and 2 are the ones the expected rows later show as id_categoria.
        sql("INSERT INTO categoria VALUES (1, 'Tools', 'default_stuff'), (2, 'Books', 'default_stuff')");
        // Current selection is place 1, Kitchen and Tools; tests that need another room or
        // category overwrite these keys before starting a screen.
        prefs.edit().putInt(key(R.string.shared_preference_place), 1).putInt(key(R.string.shared_preference_room), 1)
                .putInt(key(R.string.shared_preference_category), 1).apply();
    }

    /**
     * Preference keys are string resources, so each key is resolved through the resources, as it
     * would be in the app.
     */
    private String key(int id) {
        return app.getString(id);
    }

    private void sql(String sql, Object... args) {
        // Writes go straight to the writable database under the Room instance, skipping any DAO;
        // each arg binds to the next ? in order.
        AllMyStuffDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    /** The rows of the query, columns joined by ',' and rows ended by ';'. */
    private String rows(String sql) {
        // Settling before the query lets pending background writes finish, so the read sees them.
        AppTestSupport.settle();
        try (Cursor cursor = AllMyStuffDatabase.getInstance(app).getOpenHelper().getReadableDatabase().query(sql)) {
            StringBuilder rows = new StringBuilder();
            while (cursor.moveToNext()) {
                for (int column = 0; column < cursor.getColumnCount(); column++) {
                    // Column 0 gets no separator, and StringBuilder turns a null column into the
                    // text null; for example two rows (1,2) and (3,0) come out as 1,2;3,0;.
                    rows.append(column == 0 ? "" : ",").append(cursor.getString(column));
                }
                rows.append(';');
            }
            return rows.toString();
        }
    }

    /** Inserts an element: id, room, category, name, quantity, is container, container, price, photo. */
    private void element(int id, int room, int category, String name, int quantity, boolean container, int containerId,
                         double price, String photo) {
        // The literals fill description, brand and serial, and 2 and 3 fill the size and age
        // columns, which is why the edit test expects seek bar progress 2 and 3; a container flag
        // of true is stored as 1.
        sql("INSERT INTO elemento VALUES (?, ?, ?, ?, 'desc', 'brand', 'serial', ?, ?, ?, 2, 3, ?, ?)",
                id, room, category, name, quantity, container ? 1 : 0, containerId, price, photo);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume; the settle lets the data it
        // asked for arrive before the caller inspects views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /** Starts the activity the last click asked for. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes and removes the next started intent; if the click started nothing, the null intent
        // makes the test fail on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static View card(Activity activity, int recyclerId, int position) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // Robolectric does not lay views out by itself; without this measure and layout the
        // recycler binds no holders and findViewHolderForAdapterPosition returns null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the item of the popup menu the card's button opened. */
    private static void menu(String title) {
        // The menu opened by a card button is the latest popup window; its ListView is found
        // anywhere inside the content view, and every item whose text equals the title is clicked.
        ListView list = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i).toString())) {
                shadowOf(list).performItemClick(i);
            }
        }
        AppTestSupport.settle();
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first search: a view that is not a ViewGroup ends the loop at once, and null comes
        // back when no ListView exists below it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static void select(Spinner spinner, int position) {
        // The settle lets the spinner's selection listener and any reload it starts run before the
        // caller checks results.
        spinner.setSelection(position);
        AppTestSupport.settle();
    }

    private Intent intent(Class<?> type) {
        return new Intent(app, type);
    }

    @Test
    public void addsElementWithEveryFieldAndPhotoFromRoomFab() throws Exception {
        // The Garage card and the Books category were the last chosen: the form starts on them.
        prefs.edit().putInt(key(R.string.shared_preference_room), 2).putInt(key(R.string.shared_preference_category), 2).apply();
        ShowElementsInRoomActivity room = start(ShowElementsInRoomActivity.class, intent(ShowElementsInRoomActivity.class));
        room.findViewById(R.id.activity_show_elements_room_fab).performClick();
        // The room screen's fab queued the form; next asserts its class and starts it with that
        // intent.
        AddEditStuffActivity add = next(room, AddEditStuffActivity.class);

        // An empty name is refused: a hint, the screen stays, nothing is stored.
        add.findViewById(R.id.save_element_button).performClick();
        // Saving with an empty name only shows a toast; the activity does not finish and no row is
        // written.
        assertEquals(add.getString(R.string.msg_save_element), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        add.nameInput.setText("Drill");
        add.descriptionInput.setText("Cordless");
        add.trendInput.setText("Bosch");
        add.seriesInput.setText("SN-1");
        // A value that is no number is refused as well.
        add.valueInput.setText(".");
        add.findViewById(R.id.save_element_button).performClick();
        assertEquals(add.getString(R.string.msg_save_element_value), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        add.valueInput.setText("12.5");
        // Quantity starts at 1; add, add, remove, add moves it 2, 3, 2, 3, which is the 3 stored
        // in cantidad_elemento below.
        add.findViewById(R.id.save_element_add).performClick();
        add.findViewById(R.id.save_element_add).performClick();
        add.findViewById(R.id.save_element_remove).performClick();
        add.findViewById(R.id.save_element_add).performClick();
        ((SeekBar) add.findViewById(R.id.save_element_seekBar_size)).setProgress(4);
        ((SeekBar) add.findViewById(R.id.save_element_seekBar_age)).setProgress(6);

        // The photo: storage permission granted, the picker answers with a content Uri.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Robolectric's content resolver returns these three bytes when the screen opens the
        // picked Uri.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        add.findViewById(R.id.save_stuff_image_fab).performClick();
        // With the permission already granted, the fab starts a picker for a result; receiveResult
        // hands the chosen Uri back to the form.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        add.findViewById(R.id.save_element_button).performClick();
        assertTrue(add.isFinishing());
        // The photo column holds a Uri string; the trailing row separator from rows is stripped
        // before parsing.
        String photo = rows("SELECT foto_elemento FROM elemento").replace(";", "");
        // The stored Uri points at a local file of 3 bytes, the same bytes the resolver served, so
        // the picked image was copied.
        assertEquals(3, Files.readAllBytes(new File(Uri.parse(photo).getPath()).toPath()).length);
        // Traced: id 1, room 2 and category 2 from the preferences set at the top, quantity 3, not
        // a container, no container, size 4, age 6 from the seek bars, price 12.5.
        assertEquals("1,2,2,Drill,Cordless,Bosch,SN-1,3,0,0,4,6,12.5;", rows("SELECT id_elemento, id_room, id_categoria,"
                + " nombre_elemento, descripcion_elemento, marca_elemento, serie_elemento, cantidad_elemento, is_container,"
                + " id_container, tamano_elemento, edad_elemento, precio_elemento FROM elemento"));

        // It shows in its room, its category and the elements tab (after the promo card), with quantity and value.
        String quantity = app.getString(R.string.txt_card_query_data_element_quantity, 3);
        // The cards format quantity and value through these string resources, so the expected text
        // is built the same way.
        String value = app.getString(R.string.txt_card_query_hint_data_element_value, 12.5);
        View card = card(start(ShowElementsInRoomActivity.class, intent(ShowElementsInRoomActivity.class)),
                R.id.activity_show_elements_rooms_element_recycler, 0);
        assertEquals("Drill|" + quantity + "|" + value, text(card, R.id.element_name) + "|" + text(card, R.id.element_amount)
                + "|" + text(card, R.id.element_value));
        card = card(start(ShowElementsInCategoryActivity.class, intent(ShowElementsInCategoryActivity.class)),
                R.id.activity_show_elements_category_element_recycler, 0);
        assertEquals("Drill|" + quantity + "|" + value, text(card, R.id.element_name) + "|" + text(card, R.id.element_amount)
                + "|" + text(card, R.id.element_value));
        // tabToLoad 0 opens Home on its elements tab.
        card = card(start(HomeActivity.class, intent(HomeActivity.class).putExtra("tabToLoad", 0)),
                R.id.activity_home_elements_recycler, 1);
        assertEquals("Drill|" + quantity + "|" + value, text(card, R.id.element_name) + "|" + text(card, R.id.element_amount)
                + "|" + text(card, R.id.element_value));
    }

    @Test
    public void addsElementIntoContainerFromItsDetail() {
        // Box is element 1 in Kitchen and is flagged as a container with no container of its own.
        element(1, 1, 1, "Box", 1, true, 0, 0, "null");
        // The detail screen takes the element to show from this preference, not from the intent.
        prefs.edit().putInt(key(R.string.shared_preference_element), 1).apply();
        ShowElementDetailActivity detail = start(ShowElementDetailActivity.class, intent(ShowElementDetailActivity.class));
        // Opens the contents page, where the fab adds a new element into this container.
        detail.findViewById(R.id.activity_detail_element_inside_look).performClick();
        AppTestSupport.settle();
        detail.findViewById(R.id.add_element_in_container_fab).performClick();
        AddEditStuffActivity add = next(detail, AddEditStuffActivity.class);
        // The form opens with Box already chosen as the container.
        assertEquals("Box", add.containerSpinner.getSelectedItem());
        add.nameInput.setText("Hammer");
        add.findViewById(R.id.save_element_button).performClick();
        // The new element gets id 2, sits in container 1 and is not a container itself.
        assertEquals("2,1,0;", rows("SELECT id_elemento, id_container, is_container FROM elemento WHERE id_elemento = 2"));

        // The container's detail, opened again from its card, lists it on the second page.
        prefs.edit().putInt(key(R.string.shared_preference_element), 1).apply();
        // A fresh detail screen re-reads the container and its contents.
        detail = start(ShowElementDetailActivity.class, intent(ShowElementDetailActivity.class));
        detail.findViewById(R.id.activity_detail_element_inside_look).performClick();
        AppTestSupport.settle();
        assertEquals(app.getString(R.string.hint_element_container_with_elements, 1),
                text(detail.findViewById(android.R.id.content), R.id.activity_detail_element_contains_count));
        assertEquals("Hammer", text(card(detail, R.id.activity_detail_element_contains_recycler, 0), R.id.element_name));
    }

    /** Opens the room's list and clicks the given button of the first card. */
    private ShowElementsInRoomActivity clickCard(int buttonId) {
        // Uses room 1 from setUp, so only elements of Kitchen get cards here.
        ShowElementsInRoomActivity room = start(ShowElementsInRoomActivity.class, intent(ShowElementsInRoomActivity.class));
        card(room, R.id.activity_show_elements_rooms_element_recycler, 0).findViewById(buttonId).performClick();
        AppTestSupport.settle();
        return room;
    }

    @Test
    public void editsElementFromCardMenuAndKeepsPhoto() {
        // Quantity 2 and price 5 are read back into the form; the photo Uri must come through
        // untouched.
        element(1, 1, 1, "Drill", 2, false, 0, 5, "file:///pictures/drill.jpg");
        ShowElementsInRoomActivity room = clickCard(R.id.element_edit_button);
        menu(app.getString(R.string.menu_edit_element));
        AddEditStuffActivity edit = next(room, AddEditStuffActivity.class);
        // Traced: brand and serial come from the helper's literals, 5.0 is the price as a double,
        // 2 and 3 are the helper's size and age, and Kitchen and Tools are ids 1 and 1.
        assertEquals("Drill|brand|serial|5.0|2|2|3|Kitchen|Tools", edit.nameInput.getText() + "|" + edit.trendInput.getText()
                + "|" + edit.seriesInput.getText() + "|" + edit.valueInput.getText() + "|" + edit.quantityText.getText()
                + "|" + edit.sizeSeekBar.getProgress() + "|" + edit.ageSeekBar.getProgress() + "|"
                + edit.roomSpinner.getSelectedItem() + "|" + edit.categorySpinner.getSelectedItem());

        edit.nameInput.setText("Big drill");
        // The value check runs on edit as well as add.
        edit.valueInput.setText(".");
        edit.findViewById(R.id.save_element_button).performClick();
        assertEquals(edit.getString(R.string.msg_save_element_value), ShadowToast.getTextOfLatestToast());
        edit.valueInput.setText("5");
        // Quantity 2 becomes 3, the value stored below.
        edit.findViewById(R.id.save_element_add).performClick();
        // A room and a category added meanwhile come in as new lists: the spinners follow them.
        sql("INSERT INTO habitacion VALUES (4, 1, 'Attic', 1, 'null')");
        sql("INSERT INTO categoria VALUES (3, 'Games', 'default_stuff')");
        // Asks Room's invalidation tracker to check the tables, so the observed room and category
        // lists deliver Attic and Games before the spinners are set.
        AllMyStuffDatabase.getInstance(app).getInvalidationTracker().refreshVersionsAsync();
        AppTestSupport.settle();
        // Rooms of place 1 are Kitchen, Garage, Attic, so position 2 is Attic (id 4); categories
        // are Tools, Books, Games, so position 2 is Games (id 3).
        select(edit.roomSpinner, 2);
        select(edit.categorySpinner, 2);
        edit.findViewById(R.id.save_element_button).performClick();
        assertTrue(edit.isFinishing());
        // The untouched description, the new quantity and the original photo Uri all survive the
        // save.
        assertEquals("4,3,Big drill,desc,3,0,5,file:///pictures/drill.jpg;", rows("SELECT id_room, id_categoria,"
                + " nombre_elemento, descripcion_elemento, cantidad_elemento, id_container, precio_elemento, foto_elemento FROM elemento"));
    }

    @Test
    public void deletesElementFromCardMenuAfterConfirming() {
        // Two elements in the same room so the list can be checked after one is gone.
        element(1, 1, 1, "Drill", 2, false, 0, 5, "null");
        element(2, 1, 1, "Saw", 1, false, 0, 5, "null");
        ShowElementsInRoomActivity room = clickCard(R.id.element_edit_button);
        menu(app.getString(R.string.btn_delete));
        // The delete entry asks for confirmation before removing anything.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.msg_delete_element_ask), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Declining leaves both rows in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("1;2;", rows("SELECT id_elemento FROM elemento"));

        // The same room screen is used again, so its list must already reflect later changes.
        card(room, R.id.activity_show_elements_rooms_element_recycler, 0).findViewById(R.id.element_edit_button).performClick();
        menu(app.getString(R.string.btn_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes only the first card's element, Drill.
        assertEquals("2;", rows("SELECT id_elemento FROM elemento"));
        assertEquals(app.getString(R.string.msg_deleted_element), ShadowToast.getTextOfLatestToast());
        // The open list refreshes, so Saw moves up to the first card.
        assertEquals("Saw", text(card(room, R.id.activity_show_elements_rooms_element_recycler, 0), R.id.element_name));
    }

    @Test
    public void detailShowsOnePageForElementAndTwoForContainer() {
        // Nail lies in room 2 inside Box, so Kitchen's cards are Drill at position 0 and Box at
        // position 1.
        element(1, 1, 1, "Drill", 2, false, 0, 5, "null");
        element(2, 1, 2, "Box", 1, true, 0, 0, "null");
        element(3, 2, 2, "Nail", 9, false, 2, 0, "null");
        // Clicking the card body opens the element's detail.
        ShowElementsInRoomActivity room = clickCard(R.id.element_linearLayout);
        ShowElementDetailActivity detail = next(room, ShowElementDetailActivity.class);
        ViewPager2 pager = detail.findViewById(R.id.activity_detail_element_pager);
        // A plain element gets a single page, with no contents page.
        assertEquals(1, pager.getAdapter().getItemCount());
        assertEquals("Drill", ((CollapsingToolbarLayout) detail.findViewById(R.id.activity_show_elements_detail_collapsing)).getTitle());
        assertEquals(app.getString(R.string.txt_card_query_data_element_quantity, 2) + "|"
                + app.getString(R.string.txt_detail_element_location, "Kitchen", "Home"),
                text(detail.getWindow().getDecorView(), R.id.detail_element_amount) + "|"
                        + text(detail.getWindow().getDecorView(), R.id.detail_element_location));
        detail.findViewById(R.id.activity_detail_element_close).performClick();
        assertTrue(detail.isFinishing());

        // Position 1 is Box, the container.
        card(room, R.id.activity_show_elements_rooms_element_recycler, 1).findViewById(R.id.element_linearLayout).performClick();
        detail = next(room, ShowElementDetailActivity.class);
        pager = detail.findViewById(R.id.activity_detail_element_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        // The content line counts Nail, the one element whose container is Box, though Nail lies
        // in another room.
        assertEquals(app.getString(R.string.hint_element_container_with_elements, 1),
                text(detail.getWindow().getDecorView(), R.id.detail_element_content));
        detail.findViewById(R.id.activity_detail_element_inside_look).performClick();
        AppTestSupport.settle();
        // The inside-look button switched the pager to its second page.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Nail", text(card(detail, R.id.activity_detail_element_contains_recycler, 0), R.id.element_name));

        // A card that last showed plain stuff shows the size icon again for a container.
        RecyclerView list = room.findViewById(R.id.activity_show_elements_rooms_element_recycler);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder bound first to Drill (position 0) and then to Box (position 1), as a recycled
        // card would be.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.element_size).getVisibility());
    }

    @Test
    public void movesElementAndContainerWithContentsToRoomOfAnotherPlace() {
        // Drill names container 2 without being in Kitchen's list as content; moving it must clear
        // that.
        element(1, 1, 1, "Drill", 2, false, 2, 5, "null");
        element(2, 1, 2, "Box", 1, true, 0, 0, "null");
        element(3, 1, 2, "Nail", 9, false, 2, 0, "null");
        // A single element: it leaves its container.
        ShowElementsInRoomActivity room = clickCard(R.id.element_move_button);
        // The move screen opens for the first card, Drill, and shows its current place and room.
        MoveStuffActivity move = next(room, MoveStuffActivity.class);
        assertEquals("Drill|Home|Kitchen", text(move.findViewById(android.R.id.content), R.id.move_element_name) + "|"
                + text(move.findViewById(android.R.id.content), R.id.move_element_place_name) + "|"
                + text(move.findViewById(android.R.id.content), R.id.move_element_room_name));
        // Position 1 is Office; its only room, Desk, is chosen at once.
        select(move.placeSpinner, 1);
        assertEquals("Desk", move.roomSpinner.getSelectedItem());
        move.findViewById(R.id.button_accept_move).performClick();
        // Accepting the move starts Home.
        assertEquals(HomeActivity.class.getName(), shadowOf(move).getNextStartedActivity().getComponent().getClassName());
        // Traced: Drill is now in room 3 with container 0, while Box and Nail keep room 1 and Nail
        // keeps container 2.
        assertEquals("1,3,0;2,1,0;3,1,2;", rows("SELECT id_elemento, id_room, id_container FROM elemento"));

        // A container takes its contents with it.
        prefs.edit().putInt(key(R.string.shared_preference_element), 2).apply();
        // Started without the card, so the screen finds Box only through the preference set above.
        move = start(MoveStuffActivity.class, intent(MoveStuffActivity.class));
        select(move.placeSpinner, 1);
        move.findViewById(R.id.button_accept_move).performClick();
        // Box and Nail both land in room 3, Nail keeps container 2 and Drill stays where the first
        // move put it.
        assertEquals("1,3,0;2,3,0;3,3,2;", rows("SELECT id_elemento, id_room, id_container FROM elemento"));
    }

    private AddEditStuffActivity editScreen(int elementId) {
        // The screen gets no extras; the element id and the value 99 reach it only through these
        // preferences.
        prefs.edit().putInt(key(R.string.shared_preference_element), elementId)
                .putInt(key(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 99).apply();
        return start(AddEditStuffActivity.class, intent(AddEditStuffActivity.class));
    }

    @Test
    public void photoPickAsksPermissionKeepsPhotoOnCancelAndBackDropsOnlyNewCopy() throws Exception {
        // An existing photo file in the app's own external files directory, which must outlive the
        // edit.
        File old = new File(app.getExternalFilesDir("AllMyStuff"), "old.jpg");
        Files.write(old.toPath(), new byte[]{1});
        element(1, 1, 1, "Drill", 1, false, 0, 5, Uri.fromFile(old).toString());
        AddEditStuffActivity edit = editScreen(1);
        String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE};

        // Without the storage permission it is asked for; a denial explains why, and closes.
        edit.findViewById(R.id.save_stuff_image_fab).performClick();
        // The fab checks the storage permission and asks for it with the activity's request code.
        assertEquals(AddEditStuffActivity.REQUEST_CODE, shadowOf(edit).getLastRequestedPermission().requestCode);
        // Calling the callback directly plays the user's answer, here a denial.
        edit.onRequestPermissionsResult(AddEditStuffActivity.REQUEST_CODE, permission, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.msg_pick_image_explanation_on_negative),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button only closes the explanation.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        assertFalse(dialog.isShowing());

        // Granted, the picker opens; a cancelled pick keeps the photo.
        edit.onRequestPermissionsResult(AddEditStuffActivity.REQUEST_CODE, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick leaves savedImageUri on the old file.
        assertEquals(Uri.fromFile(old), edit.savedImageUri);

        // A new pick is copied; back drops the copy and leaves the element and its photo alone.
        Uri picked = Uri.parse("content://media/external/images/media/8");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{4, 5}));
        edit.onRequestPermissionsResult(AddEditStuffActivity.REQUEST_CODE, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        pick = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // A successful pick copies the image into a new file that savedImageUri now points to.
        File copy = new File(edit.savedImageUri.getPath());
        assertTrue(copy.exists());
        // Back deletes that fresh copy but neither the old file nor the stored row.
        edit.onBackPressed();
        assertFalse(copy.exists());
        assertTrue(old.exists());
        assertEquals(Uri.fromFile(old) + ";", rows("SELECT foto_elemento FROM elemento"));
    }

    @Test
    public void containerThatStopsBeingOneHandsItsContentsToItsNewContainer() {
        // Box holds Nail; Chest sits in Garage, a room of the same place, and Safe in Desk, a room
        // of the other place.
        element(1, 1, 1, "Box", 1, true, 0, 0, "null");
        element(2, 1, 1, "Nail", 9, false, 1, 0, "null");
        element(3, 2, 1, "Chest", 1, true, 0, 0, "null");
        element(4, 3, 1, "Safe", 1, true, 0, 0, "null");
        AddEditStuffActivity edit = editScreen(1);
        // The form shows Box as a container, as stored.
        assertTrue(edit.isContainerSwitch.isChecked());
        // The container spinner offers the place's other containers, not the box itself.
        assertEquals(2, edit.containerSpinner.getCount());
        assertEquals("Chest", edit.containerSpinner.getItemAtPosition(1));
        // Quantity never drops below 1.
        edit.findViewById(R.id.save_element_remove).performClick();
        assertEquals("1", edit.quantityText.getText().toString());

        select(edit.containerSpinner, 1);
        // Putting Box into a container turns off its own container switch.
        assertFalse(edit.isContainerSwitch.isChecked());
        edit.findViewById(R.id.save_element_button).performClick();
        // The screen stays until its contents are handed on: a closed screen would no longer hear them.
        assertFalse(edit.isFinishing());
        // Once the queued work runs, the contents are handed on and the screen finishes.
        AppTestSupport.settle();
        assertTrue(edit.isFinishing());
        // Traced: Box keeps quantity 1, stops being a container and moves into Chest (3); Nail
        // follows into 3; Chest and Safe are unchanged.
        assertEquals("1,1,0,3;2,9,0,3;3,1,1,0;4,1,1,0;",
                rows("SELECT id_elemento, cantidad_elemento, is_container, id_container FROM elemento"));
    }

    @Test
    public void containerFabSendsFreeUserPastTheLimitToProScreen() {
        element(1, 1, 1, "Box", 1, true, 0, 0, "null");
        // Ids 2 up to the resource limit, so with Box the element count equals that limit.
        for (int id = 2; id <= app.getResources().getInteger(R.integer.selected_max_items_before_premium); id++) {
            element(id, 1, 1, "Thing", 1, false, 0, 0, "null");
        }
        prefs.edit().putInt(key(R.string.shared_preference_element), 1).apply();
        ShowElementDetailActivity detail = start(ShowElementDetailActivity.class, intent(ShowElementDetailActivity.class));
        detail.findViewById(R.id.activity_detail_element_inside_look).performClick();
        detail.findViewById(R.id.add_element_in_container_fab).performClick();
        // A free user at the limit is sent to the pro screen instead of the form.
        assertEquals(GoProVersionActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // With premium on, the same fab opens the form.
        prefs.edit().putBoolean(key(R.string.shared_preference_premium), true).apply();
        detail.findViewById(R.id.add_element_in_container_fab).performClick();
        assertEquals(AddEditStuffActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The fab stores the container id so the form can preselect Box.
        assertEquals(1, prefs.getInt(key(R.string.shared_preference_container), 0));
    }
}
