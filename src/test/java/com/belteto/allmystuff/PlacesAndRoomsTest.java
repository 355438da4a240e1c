/*
 * Checks adding, editing and deleting places and rooms, and the room contents screen, by driving
 * real activities under Robolectric against the app's Room database. setUp resets the database and
 * keeps its writable handle, which helpers use to seed rows with raw SQL and to read tables back
 * as compact strings. Shared preferences hold the selected place and room. Each screen is built
 * from the intent the previous one recorded, so tests follow the app's own navigation. Dialogs,
 * popup menus and the image picker are answered through Robolectric shadows, and outcomes are
 * checked through rows, preferences, toasts and view text.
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
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;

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
import java.time.Duration;

/** Issue 4: places and rooms, added, edited and deleted from the home screen; a room's contents. */
@RunWith(RobolectricTestRunner.class)
public class PlacesAndRoomsTest {

    /**
     * The application context, used for preferences, strings and the shadowed content resolver.
     */
    private Application app;
    /**
     * Writable handle on the app database, shared by the seeding helpers and rows().
     */
    private SupportSQLiteDatabase db;

    @Before
    public void setUp() {
        // Every test starts from a reset database plus a single categoria row with id 1.
        AppTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        db = AllMyStuffDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO categoria VALUES (1, 'Arts', 'category_arts_icon')");
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
    }

    /**
     * Flattens a query into one string: columns joined by commas, each row closed by ';', empty
     * when nothing matches. For example, rows (1,'Home') and (2,'Office') give "1,Home;2,Office;".
     * A SQL NULL comes back from getString as null and is appended as the text "null".
     */
    private String rows(String sql) {
        try (Cursor cursor = db.query(sql)) {
            StringBuilder rows = new StringBuilder();
            while (cursor.moveToNext()) {
                for (int column = 0; column < cursor.getColumnCount(); column++) {
                    rows.append(column == 0 ? "" : ",").append(cursor.getString(column));
                }
                rows.append(';');
            }
            return rows.toString();
        }
    }

    /** A place with one room, as the first run leaves it; it becomes the selected place. */
    private void place(int id, String name) {
        // The room id is ten times the place id: place(2, "Office") adds room 20, 'Hall 2', size
        // 10. The preferences then select that place and room, so the last call wins. commit()
        // writes synchronously, so a screen started right after reads the new selection.
        db.execSQL("INSERT INTO lugares VALUES (" + id + ", '" + name + "', 'Street', 'Town', 'place" + id + ".jpg')");
        db.execSQL("INSERT INTO habitacion VALUES (" + id * 10 + ", " + id + ", 'Hall " + id + "', 10, 'null')");
        prefs().edit().putInt(app.getString(R.string.shared_preference_place), id)
                .putInt(app.getString(R.string.shared_preference_room), id * 10).commit();
    }

    /**
     * The unchecked cast trusts the caller's T; a mismatch only shows up as a ClassCastException
     * where the result is assigned.
     */
    private static <T extends Activity> T start(Intent intent) {
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity started, which must be of the given class. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Consumes the recorded start; with none recorded, intent is null and the test fails with
        // a NullPointerException before the class check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    private static HomeActivity home(int tab) {
        // tabToLoad picks the home tab; tests use 0 for the first tab and 1 for the rooms tab.
        return start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("tabToLoad", tab));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String drawerName(HomeActivity home) {
        // Reads the selected place's name from the navigation drawer's first header view.
        return ((TextView) home.<com.google.android.material.navigation.NavigationView>findViewById(
                R.id.activity_home_nav_view_drawer).getHeaderView(0).findViewById(R.id.nav_drawer_place_name))
                .getText().toString();
    }

    /** Presses the delete button of the confirmation dialog shown under the tag. */
    private static void confirm(FragmentActivity activity, String tag) {
        press(activity, tag, DialogInterface.BUTTON_POSITIVE);
    }

    private static void press(FragmentActivity activity, String tag, int button) {
        // Looks the dialog up by fragment tag, clicks one of its AlertDialog buttons, then settles
        // so the click's database work and navigation finish before assertions.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        AppTestSupport.settle();
    }

    /** Answers the picker the button opened with a picture of the gallery; k copies it. */
    private void pick(Activity form, int button, String picture) {
        // The click must have started an activity for result with request code 234. The fake
        // gallery URI serves the picture name's bytes, so the copy the form makes can be checked
        // by reading it back. RESULT_OK with that URI is then delivered to the form.
        form.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(234, picker.requestCode);
        Uri gallery = Uri.parse("content://media/external/images/" + picture);
        shadowOf(app.getContentResolver()).registerInputStream(gallery, new ByteArrayInputStream(picture.getBytes()));
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(gallery));
    }

    /** The rooms tab's cells, the last one being the cell that adds a room. */
    private static RecyclerView rooms(HomeActivity home) {
        RecyclerView recycler = home.findViewById(R.id.activity_home_rooms_recycler);
        // Measures and lays out at a fixed 1080x1920 so the adapter binds view holders; without it
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(1080, 1920);
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    private static android.view.View cell(RecyclerView rooms, int position) {
        // Returns null for a position that was not laid out; callers then fail with a
        // NullPointerException.
        return rooms.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cell_room_imageView);
    }

    /** Long-presses the room's cell and picks the item of its room_settings menu. */
    private void roomMenu(RecyclerView rooms, int position, int item) {
        // The long press shows a popup whose content is a ListView. Item 0 opens the edit form and
        // item 1 asks to delete, as the room tests use them.
        cell(rooms, position).performLongClick();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, item, 0);
        AppTestSupport.settle();
    }

    private void stuff(int id, int room, int quantity, double price) {
        // quantity and price go into the elemento's 8th and 13th values, the rest are fixed. For
        // example, stuff(1, 10, 2, 5.0) puts two units of 'Thing 1' at 5.0 in room 10.
        db.execSQL("INSERT INTO elemento VALUES (" + id + ", " + room + ", 1, 'Thing " + id + "', '', '', '', "
                + quantity + ", 0, 0, 1, 1, " + price + ", 'null')");
        // Asks Room's invalidation tracker to recheck, so observers of the table reload after this
        // raw insert.
        AllMyStuffDatabase.getInstance(app).getInvalidationTracker().refreshVersionsAsync();
    }

    /** Job 1: places are added from the home menu with their first room; past three, the pro screen opens. */
    @Test
    public void addsPlacesFromHomeMenuUntilTheFreeLimit() {
        // Place 1 is seeded, so the loop adds places 2 and 3 and reaches the free limit of three
        // places.
        place(1, "Home");
        HomeActivity home = home(0);
        for (int added = 2; added <= 3; added++) {
            shadowOf(home).clickMenuItem(R.id.action_addPlace);
            AddEditPlaceActivity form = next(home, AddEditPlaceActivity.class);
            form.nameInput.setText("Place " + added);
            form.locationInput.setText("Road " + added);
            form.descriptionInput.setText("City " + added);
            form.findViewById(R.id.save_place_button).performClick();
            AppTestSupport.settle();
            assertTrue(form.isFinishing());
            // The new row's id is expected to equal the loop counter, and no picture was picked,
            // so its photo column reads "null".
            assertEquals(added + ",Place " + added + ",Road " + added + ",City " + added + ",null;",
                    rows("SELECT * FROM lugares WHERE id_lugar = " + added));
            assertEquals(added + "," + app.getString(R.string.txt_default_main_room_name) + ";",
                    rows("SELECT id_lugar, nombre_habitacion FROM habitacion WHERE id_lugar = " + added));
            assertEquals(added, prefs().getInt(app.getString(R.string.shared_preference_place), 0));
            // Saving starts a fresh home screen; later iterations use that one.
            home = next(form, HomeActivity.class);
            assertEquals("Place " + added, drawerName(home));
        }
        // A fourth add opens the pro screen instead of the form, and the table still holds three
        // places.
        shadowOf(home).clickMenuItem(R.id.action_addPlace);
        assertEquals(GoProVersionActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3;", rows("SELECT COUNT(*) FROM lugares"));
        // Once the premium flag is set, the same menu item opens the add form again.
        prefs().edit().putBoolean(app.getString(R.string.shared_preference_premium), true).commit();
        shadowOf(home).clickMenuItem(R.id.action_addPlace);
        assertEquals(AddEditPlaceActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 2: the form shows the selected place; the change is saved and the drawer shows the new name. */
    @Test
    public void editsThePlaceFromHomeMenu() {
        // Office is seeded last, so it is the selected place the edit form loads, including the
        // seeded 'Street' and 'Town'.
        place(1, "Home");
        place(2, "Office");
        HomeActivity home = home(0);
        assertEquals("Office", drawerName(home));
        shadowOf(home).clickMenuItem(R.id.action_editPlace);
        AddEditPlaceActivity form = next(home, AddEditPlaceActivity.class);
        assertEquals("Office", form.nameInput.getText().toString());
        assertEquals("Street", form.locationInput.getText().toString());
        assertEquals("Town", form.descriptionInput.getText().toString());
        form.nameInput.setText("Studio");
        form.descriptionInput.setText("Village");
        form.findViewById(R.id.save_place_button).performClick();
        AppTestSupport.settle();
        assertTrue(form.isFinishing());
        // Only place 2 changes, its photo stays, and the home screen that was already open shows
        // the new name.
        assertEquals("1,Home,Street,Town,place1.jpg;2,Studio,Street,Village,place2.jpg;", rows("SELECT * FROM lugares"));
        assertEquals(2, prefs().getInt(app.getString(R.string.shared_preference_place), 0));
        assertEquals("Studio", drawerName(home));
    }

    /** Job 3: once confirmed (not when cancelled), the place and its rooms are gone and the home shows the other place. */
    @Test
    public void deletesThePlaceFromHomeMenu() {
        // Place 2 gets a second room, 21, so the delete must remove both of its rooms.
        place(1, "Home");
        place(2, "Office");
        db.execSQL("INSERT INTO habitacion VALUES (21, 2, 'Desk', 3, 'null')");
        HomeActivity home = home(0);
        shadowOf(home).clickMenuItem(R.id.action_deletePlace);
        AppTestSupport.settle();
        // Cancelling dismisses the dialog and leaves both places in place.
        press(home, "delete place message", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("delete place message"));
        assertEquals("1;2;", rows("SELECT id_lugar FROM lugares"));
        shadowOf(home).clickMenuItem(R.id.action_deletePlace);
        AppTestSupport.settle();
        confirm(home, "delete place message");
        assertEquals("1;", rows("SELECT id_lugar FROM lugares"));
        // Only place 1's room 10 survives; the deleted place's rooms 20 and 21 are gone.
        assertEquals("10;", rows("SELECT id_habitacion FROM habitacion"));
        assertEquals(app.getString(R.string.msg_deleted_place), ShadowToast.getTextOfLatestToast());
        // After deleting, home restarts itself on the remaining place.
        assertEquals("Home", drawerName(next(home, HomeActivity.class)));
    }

    /** The last place, and a place that holds stuff, are kept. */
    @Test
    public void keepsTheLastPlaceAndAPlaceWithStuff() {
        // With a single place, confirming only shows the last-place toast and nothing is deleted.
        place(1, "Home");
        HomeActivity home = home(0);
        shadowOf(home).clickMenuItem(R.id.action_deletePlace);
        AppTestSupport.settle();
        confirm(home, "delete place message");
        assertEquals(app.getString(R.string.msg_deleted_place_last), ShadowToast.getTextOfLatestToast());

        // Place 2 becomes selected and its room 20 gets one element, so the delete is refused with
        // a count of 1 and no dialog is shown.
        place(2, "Office");
        db.execSQL("INSERT INTO elemento VALUES (1, 20, 1, 'Lamp', '', '', '', 2, 0, 0, 1, 1, 5.0, 'null')");
        shadowOf(home).clickMenuItem(R.id.action_deletePlace);
        AppTestSupport.settle();
        assertEquals("Empty the place first. Stuff in it: 1", ShadowToast.getTextOfLatestToast());
        // Emptying the place later does not ask to delete it unasked.
        db.execSQL("DELETE FROM elemento");
        AllMyStuffDatabase.getInstance(app).getInvalidationTracker().refreshVersionsAsync();
        AppTestSupport.settle();
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("delete place message"));
        // Both places and both rooms are still present.
        assertEquals("1,10;2,20;", rows("SELECT id_lugar, id_habitacion FROM habitacion"));
    }

    /** A nameless place is refused; the picker asks for the storage permission first; the copy is saved, or deleted on Back. */
    @Test
    public void placePhotoIsPickedAfterThePermissionAndDroppedOnBack() throws Exception {
        place(1, "Home");
        HomeActivity home = home(0);
        shadowOf(home).clickMenuItem(R.id.action_addPlace);
        AddEditPlaceActivity form = next(home, AddEditPlaceActivity.class);
        form.findViewById(R.id.save_place_image_fab).performClick();
        // Without the storage permission, the photo button first requests it with code 1512. A
        // denial shows a dialog with the explanation text.
        assertEquals(1512, shadowOf(form).getLastRequestedPermission().requestCode);
        form.onRequestPermissionsResult(1512, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.msg_pick_image_explanation_on_negative), ((TextView) ShadowDialog
                .getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // Saving with an empty name only shows a toast; the table keeps its single place.
        form.findViewById(R.id.save_place_button).performClick();
        assertEquals(app.getString(R.string.msg_save_place), ShadowToast.getTextOfLatestToast());
        assertEquals("1;", rows("SELECT COUNT(*) FROM lugares"));

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pick(form, R.id.save_place_image_fab, "garden");
        Uri photo = form.pickedImageUri;
        // The form's copy holds the bytes the fake gallery served, here the text "garden".
        assertEquals("garden", new String(java.nio.file.Files.readAllBytes(new File(photo.getPath()).toPath())));
        form.nameInput.setText("Garden");
        form.findViewById(R.id.save_place_button).performClick();
        AppTestSupport.settle();
        // The saved place is id 2, and its photo column stores the copy's URI as a string.
        assertEquals("Garden," + photo + ";", rows("SELECT nombre_lugar, foto_lugar FROM lugares WHERE id_lugar = 2"));

        shadowOf(home).clickMenuItem(R.id.action_addPlace);
        form = next(home, AddEditPlaceActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second form picks another picture; pressing Back deletes that unsaved copy but keeps
        // the copy saved with place 2.
        pick(form, R.id.save_place_image_fab, "shed");
        Uri dropped = form.pickedImageUri;
        assertTrue(new File(dropped.getPath()).exists());
        form.onBackPressed();
        assertFalse(new File(dropped.getPath()).exists());
        assertTrue(new File(photo.getPath()).exists());
    }

    /** Job 4: a room is added from the rooms tab and edited from its menu; its photo stays unless re-picked. */
    @Test
    public void addsAndEditsARoomFromTheRoomsTab() {
        place(1, "Home");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = home(1);
        RecyclerView rooms = rooms(home);
        // One room plus the add cell gives 2 items; position 1 is the add cell.
        assertEquals(2, rooms.getAdapter().getItemCount());
        cell(rooms, 1).performClick();
        AddEditRoomActivity form = next(home, AddEditRoomActivity.class);
        assertEquals("Home", form.placeNameView.getText().toString());
        // Saving without a name shows a toast and leaves the form open.
        form.findViewById(R.id.addRoom_button).performClick();
        assertEquals(app.getString(R.string.msg_save_room), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        form.roomNameInput.setText("Kitchen");
        form.roomSizeSeekBar.setProgress(4);
        pick(form, R.id.save_room_image_fab, "kitchen");
        Uri photo = form.savedImageUri;
        form.findViewById(R.id.addRoom_button).performClick();
        AppTestSupport.settle();
        assertTrue(form.isFinishing());
        // The new room takes id 11 after the seeded 10, size 4 from the seek bar, and the copied
        // photo's URI.
        assertEquals("11,1,Kitchen,4," + photo + ";", rows("SELECT * FROM habitacion WHERE id_habitacion > 10"));
        assertEquals(3, rooms(home).getAdapter().getItemCount());

        // Menu item 0 on the new room's cell opens the edit form filled with its name and size.
        roomMenu(rooms, 1, 0);
        form = next(home, AddEditRoomActivity.class);
        assertEquals("Kitchen", form.roomNameInput.getText().toString());
        assertEquals(4, form.roomSizeSeekBar.getProgress());
        form.roomNameInput.setText("Pantry");
        form.roomSizeSeekBar.setProgress(2);
        form.findViewById(R.id.addRoom_button).performClick();
        AppTestSupport.settle();
        // Name and size change while the photo URI stays, as no picture was picked again.
        assertEquals("11,1,Pantry,2," + photo + ";", rows("SELECT * FROM habitacion WHERE id_habitacion > 10"));
        form.onBackPressed();
        // Unlike an unsaved place photo, this saved room photo survives Back.
        assertTrue(new File(photo.getPath()).exists());
    }

    /** Job 5: a room is deleted from its menu in the rooms tab; the last room of a place is kept. */
    @Test
    public void deletesARoomFromTheRoomsTab() {
        place(1, "Home");
        db.execSQL("INSERT INTO habitacion VALUES (11, 1, 'Desk', 3, 'null')");
        HomeActivity home = home(1);
        RecyclerView rooms = rooms(home);
        // Menu item 1 on room 11's cell asks to delete it; after confirming, the selected room in
        // the preferences is still 10 and the list is back to 2 items.
        roomMenu(rooms, 1, 1);
        confirm(home, "delete room message");
        assertEquals(app.getString(R.string.msg_deleted_room), ShadowToast.getTextOfLatestToast());
        assertEquals("10;", rows("SELECT id_habitacion FROM habitacion"));
        assertEquals(10, prefs().getInt(app.getString(R.string.shared_preference_room), 0));
        assertEquals(2, rooms(home).getAdapter().getItemCount());
    }

    /** The last room of a place, and a room that holds stuff, are kept. */
    @Test
    public void keepsTheLastRoomAndARoomWithStuff() {
        place(1, "Home");
        HomeActivity home = home(1);
        RecyclerView rooms = rooms(home);
        // Room 10 is the place's only room, so confirming only shows the last-room toast.
        roomMenu(rooms, 0, 1);
        confirm(home, "delete room message");
        assertEquals(app.getString(R.string.msg_deleted_room_last), ShadowToast.getTextOfLatestToast());

        db.execSQL("INSERT INTO habitacion VALUES (11, 1, 'Desk', 3, 'null')");
        // Room 11 gets one element with quantity 2; the refusal toast counts 1, the number of
        // elements and not their quantity.
        stuff(1, 11, 2, 1.0);
        AppTestSupport.settle();
        // rooms(home) lays the list out again so the new room's cell exists before its menu is
        // used.
        roomMenu(rooms(home), 1, 1);
        assertEquals("Empty the room first. Stuff in it: 1", ShadowToast.getTextOfLatestToast());
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("delete room message"));
        assertEquals("10;11;", rows("SELECT id_habitacion FROM habitacion"));
    }

    /** Job 6: a room tapped in the rooms tab lists its stuff with count and value; an empty room shows its picture. */
    @Test
    public void showsTheContentsOfARoom() {
        place(1, "Home");
        db.execSQL("INSERT INTO habitacion VALUES (11, 1, 'Attic', 3, 'null')");
        // Room 10 holds two elements with quantities 2 and 1 at 5.0 and 10.5. That gives 2 + 1 = 3
        // things and a value of 2 × 5.0 + 1 × 10.5 = 20.50.
        stuff(1, 10, 2, 5.0);
        stuff(2, 10, 1, 10.5);
        HomeActivity home = home(1);
        RecyclerView rooms = rooms(home);
        cell(rooms, 0).performClick();
        ShowElementsInRoomActivity room = next(home, ShowElementsInRoomActivity.class);
        assertEquals("Hall 1", room.<com.google.android.material.appbar.CollapsingToolbarLayout>findViewById(
                R.id.activity_show_elements_room_collapsing).getTitle().toString());
        assertEquals(2, room.recyclerView.getAdapter().getItemCount());
        assertEquals("3 things", text(room, R.id.activity_show_elements_total));
        assertEquals("Value: 20.50", text(room, R.id.activity_show_elements_value));
        assertEquals(android.view.View.GONE, room.findViewById(R.id.activity_room_elements_empty_view).getVisibility());

        // Room 11 has no stuff, so the list is empty and the empty view is visible.
        cell(rooms, 1).performClick();
        room = next(home, ShowElementsInRoomActivity.class);
        assertEquals(0, room.recyclerView.getAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, room.findViewById(R.id.activity_room_elements_empty_view).getVisibility());
    }

    /** The list follows changes without repeating rows, hides the value when prices are off, and asks a free user's long list for ads. */
    @Test
    public void roomContentsFollowChangesPriceSettingAndAds() {
        place(1, "Home");
        // With prices turned off, the value text is empty.
        prefs().edit().putBoolean(app.getString(R.string.shared_preference_show_price), false).commit();
        // Eleven elements with quantity 1 each, all in room 10, which place() selected.
        for (int id = 1; id <= 11; id++) {
            stuff(id, 10, 1, 2.0);
        }
        // Started with no extras, the screen reports 12 adapter items for these 11 elements and
        // builds an ad loader.
        ShowElementsInRoomActivity room = start(new Intent(app, ShowElementsInRoomActivity.class));
        assertEquals(12, room.recyclerView.getAdapter().getItemCount());
        assertEquals("11 things", text(room, R.id.activity_show_elements_total));
        assertEquals("", text(room, R.id.activity_show_elements_value));
        assertTrue(room.adLoader != null);
        // One more element with quantity 3 adds exactly one item (13) and raises the total to 11 +
        // 3 = 14 things.
        stuff(12, 10, 3, 2.0);
        AppTestSupport.settle();
        assertEquals(13, room.recyclerView.getAdapter().getItemCount());
        assertEquals("14 things", text(room, R.id.activity_show_elements_total));
        // Back starts home with tabToLoad 1.
        room.onBackPressed();
        assertEquals(1, shadowOf(room).getNextStartedActivity().getIntExtra("tabToLoad", 0));
    }

    /** The forms opened with no add or edit mode go back to a home started without extras. */
    @Test
    public void formsWithoutAModeGoBackHome() {
        place(1, "Home");
        // Each form opened with no extras finishes at once and starts home on the selected place.
        for (Class<? extends Activity> form : java.util.Arrays.asList(AddEditPlaceActivity.class, AddEditRoomActivity.class)) {
            Activity opened = start(new Intent(app, form));
            assertTrue(opened.isFinishing());
            assertEquals("Home", drawerName(next(opened, HomeActivity.class)));
        }
    }
}
