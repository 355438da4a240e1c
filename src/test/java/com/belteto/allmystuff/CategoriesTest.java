/*
 * Drives the category screens end to end on Robolectric: HomeActivity opened on its categories
 * tab, AddEditCategoryActivity and ShowElementsInCategoryActivity. Data is written beforehand
 * through Storage or ElementSaveTask. Helpers find cells by their visible name, follow the intent
 * a screen started by building the next activity from it, and read categories back through
 * CategoryViewModel. Premium status, the selected category and the screen mode live in the shared
 * preferences file read in setUp, so tests set them there before opening a screen. Steps that
 * write data or start a screen are followed by settle so background saves and the main looper
 * finish before the assertions.
 */
package com.belteto.allmystuff;

import static com.belteto.allmystuff.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.db.relation.ElementDetails;
import app.drive.AppExecutors;
import app.inventory.dao.ElementoDaoImpl;
import app.inventory.model.Category;
import app.inventory.model.Element;
import app.inventory.model.Place;
import app.inventory.model.Room;
import app.storage.Storage;
import app.storage.tasks.ElementSaveTask;
import app.viewmodel.CategoryViewModel;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: categories are added, edited and deleted from the home screen's tab, and listed. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", 0);
        // The view models' factory keeps the first test's application: open this test's file first.
        AllMyStuffDatabase.getInstance(app);
    }

    /** The home screen on its categories tab, as the category screens return to it. */
    private HomeActivity home() {
        // tabToLoad 2 selects the categories tab, the same value the category screen sends back on
        // a back press.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("tabToLoad", 2)).setup().get();
        settle();
        View root = home.getWindow().getDecorView();
        // Measuring and laying out the decor view at a fixed phone size makes the recycler attach
        // its cells, which cell() reads as children.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        settle();
        return home;
    }

    /** The cell of the categories tab whose name is the given one. */
    private static View cell(HomeActivity home, String name) {
        RecyclerView recycler = home.findViewById(R.id.activity_home_categories_recycler);
        // Only attached children are searched, so a name must be among the cells laid out in the
        // 1080 by 1920 window.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View cell = recycler.getChildAt(i);
            if (name.equals(text(cell, R.id.cell_category_name))) {
                return cell;
            }
        }
        // A missing cell fails the test here rather than as a null pointer later.
        throw new AssertionError("no cell " + name);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    private List<String> categories() {
        List<String> rows = new ArrayList<>();
        // A new view model each time reads the current rows, joined as name,description so whole
        // lists compare as one string.
        for (Category category : AppTestSupport.value(new CategoryViewModel(app).getCategories())) {
            rows.add(category.name + "," + category.description);
        }
        return rows;
    }

    /** Starts the screen the given one asked for, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started screen is
        // consumed once and a later call sees the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps the extras the screen was sent, such as
        // tabToLoad.
        T started = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return started;
    }

    /** Long-presses the cell and picks the popup entry with the given title. */
    private void popup(HomeActivity home, String name, int title) {
        cell(home, name).performLongClick();
        settle();
        // The long press is expected to show a popup whose content is a ListView of MenuItems.
        // Every entry whose title equals the given string is clicked.
        ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (app.getString(title).equals(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString())) {
                list.performItemClick(null, i, i);
            }
        }
        settle();
    }

    private void premium() {
        // Premium status is only a flag in the shared file, and it unlocks the long-press popup.
        prefs.edit().putBoolean(app.getString(R.string.shared_preference_premium), true).apply();
    }

    private void accept(Activity activity) {
        activity.findViewById(R.id.button_accept_category).performClick();
        // Saving runs in the background, so settle waits before the test checks the stored rows or
        // whether the screen finished.
        settle();
    }

    @Test
    public void addsCategoryFromTheFillerCell() {
        HomeActivity home = home();
        cell(home, app.getString(R.string.btn_create_category)).performClick();
        AddEditCategoryActivity add = next(home, AddEditCategoryActivity.class);

        // An empty name is refused: a toast asks for one and the screen stays open.
        accept(add);
        assertEquals(app.getString(R.string.msg_save_category), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((TextInputEditText) add.findViewById(R.id.save_category_name)).setText("Bikes");
        // radioButton19 is saved as extra_category_bike_icon, as both the stored row and the new
        // cell's drawable show.
        add.findViewById(R.id.radioButton19).performClick();
        accept(add);
        assertTrue(add.isFinishing());
        assertEquals("[Bikes,extra_category_bike_icon]", categories().toString());

        // A fresh home screen is built so its list includes the new category.
        ImageView icon = cell(home(), "Bikes").findViewById(R.id.cell_category_icon);
        assertEquals(R.drawable.extra_category_bike_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void editsCategoryFromThePopup() {
        Storage.saveCategory(app, new Category("Books", "category_book_icon"));
        settle();
        premium();
        HomeActivity home = home();
        popup(home, "Books", R.string.menu_edit_category);
        AddEditCategoryActivity edit = next(home, AddEditCategoryActivity.class);

        TextInputEditText name = edit.findViewById(R.id.save_category_name);
        assertEquals("Books", name.getText().toString());
        // The stored category_book_icon shows as radioButton4 checked, in place of the default
        // first button.
        assertTrue(checked(edit, R.id.radioButton4));
        assertFalse(checked(edit, R.id.radioButton0));

        name.setText("Music");
        // Picking radioButton43 saves extra_category_music_icon under the new name, editing the
        // row rather than adding one.
        edit.findViewById(R.id.radioButton43).performClick();
        accept(edit);
        assertEquals("[Music,extra_category_music_icon]", categories().toString());
    }

    @Test
    public void deletesCategoryFromThePopup() {
        Storage.saveCategory(app, new Category("Books", "category_book_icon"));
        Storage.saveCategory(app, new Category("Tools", "category_tools_icon"));
        settle();
        premium();
        // Delete asks for confirmation in an AlertDialog, and nothing is removed until its
        // positive button is clicked.
        popup(home(), "Books", R.string.menu_delete_category);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Books, saved first, had id 1 and Tools had id 2, which is why the selection checked
        // below becomes 2.
        assertEquals("[Tools,category_tools_icon]", categories().toString());
        assertEquals(app.getString(R.string.msg_deleted_category), ShadowToast.getTextOfLatestToast());
        // The one left becomes the selected category.
        assertEquals(2, prefs.getInt(app.getString(R.string.shared_preference_category), -1));
    }

    private void element(int roomId, int categoryId, String name, int quantity, double price) {
        // The cast gives the concrete DAO that ElementSaveTask takes. The task is only queued, so
        // callers must settle afterwards.
        ElementoDaoImpl dao = (ElementoDaoImpl) AllMyStuffDatabase.getInstance(app).elementDao();
        // Quantity and price are the arguments that drive the totals and value checked later. The
        // other arguments stay fixed for every element made here.
        AppExecutors.getInstance().diskIO.execute(new ElementSaveTask(dao, new Element(roomId, categoryId, name,
                null, null, null, quantity, false, 0, 1, 0, price, "null"), prefs.edit(), app));
    }

    private static String names(ShowElementsInCategoryActivity shown) {
        List<String> names = new ArrayList<>();
        for (Object item : shown.displayItems) {
            // Rows that are not elements, such as the closing title row, are listed by class name.
            names.add(item instanceof ElementDetails ? ((ElementDetails) item).element.name : item.getClass().getSimpleName());
        }
        return names.toString();
    }

    @Test
    public void showsCategoryContentsAcrossRooms() {
        Storage.savePlaceAndRoom(app, new Place("Home", null, null, null), new Room(1, "Garage", 10, null));
        Storage.savePlaceAndRoom(app, new Place("Office", null, null, null), new Room(2, "Desk", 4, null));
        Storage.saveCategory(app, new Category("Tools", "category_tools_icon"));
        Storage.saveCategory(app, new Category("Books", "category_book_icon"));
        settle();
        // Hammer and Drill are both in Tools, category 1, in rooms of different places. Novel is
        // in Books and must not show.
        element(1, 1, "Hammer", 2, 3.5);
        element(2, 1, "Drill", 1, 10.0);
        element(1, 2, "Novel", 5, 1.0);
        settle();
        HomeActivity home = home();
        cell(home, "Tools").performClick();
        ShowElementsInCategoryActivity shown = next(home, ShowElementsInCategoryActivity.class);

        assertEquals("Tools", shown.getSupportActionBar().getTitle().toString());
        assertEquals("[Hammer, Drill]", names(shown));
        // Two elements give two rows and no title row, unlike the eleven-element list in a later
        // test.
        assertEquals(2, shown.recyclerView.getAdapter().getItemCount());
        View screen = shown.getWindow().getDecorView();
        // Totals add quantities: Hammer's 2 plus Drill's 1 gives 3 things.
        assertEquals("3 things", text(screen, R.id.activity_show_elements_category_total));
        // Value is quantity times price: 2 times 3.5 plus 1 times 10.0 is 17.00, shown with two
        // decimals.
        assertEquals("Value: 17.00", text(screen, R.id.activity_show_elements_category_value));

        // Back leads to the home screen's categories tab.
        shown.onBackPressed();
        assertEquals(2, shadowOf(shown).getNextStartedActivity().getIntExtra("tabToLoad", 0));
    }

    /** One icon stays chosen across the three groups, in the add and the edit screen alike. */
    @Test
    public void iconChoiceMovesAcrossTheThreeGroups() {
        HomeActivity home = home();
        cell(home, app.getString(R.string.btn_create_category)).performClick();
        AddEditCategoryActivity add = next(home, AddEditCategoryActivity.class);
        ((TextInputEditText) add.findViewById(R.id.save_category_name)).setText("Garden");
        // Buttons 25, 5 and 40 sit in the three groups. Each click must clear the pick made in
        // another group, not only within its own group.
        add.findViewById(R.id.radioButton25).performClick();
        assertFalse(checked(add, R.id.radioButton0));
        add.findViewById(R.id.radioButton5).performClick();
        assertFalse(checked(add, R.id.radioButton25));
        add.findViewById(R.id.radioButton40).performClick();
        assertFalse(checked(add, R.id.radioButton5));
        accept(add);
        // Only the last pick, radioButton40, is saved, as extra_category_hammer_icon.
        assertEquals("[Garden,extra_category_hammer_icon]", categories().toString());

        // Editing loads an icon of the third group, refuses an empty name, and keeps the icon.
        prefs.edit().putInt(app.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 99).apply();
        // With 99 in that preference and no intent, the screen opens on the existing category
        // instead of blank, as the checked radioButton40 shows.
        AddEditCategoryActivity edit = Robolectric.buildActivity(AddEditCategoryActivity.class).setup().get();
        settle();
        assertTrue(checked(edit, R.id.radioButton40));
        assertFalse(checked(edit, R.id.radioButton0));
        TextInputEditText name = edit.findViewById(R.id.save_category_name);
        name.setText("");
        accept(edit);
        // The empty-name toast is the same one the add screen shows.
        assertEquals(app.getString(R.string.msg_save_category), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        name.setText("Yard");
        accept(edit);
        assertEquals("[Yard,extra_category_hammer_icon]", categories().toString());
    }

    /** Free users get no popup; a premium long press on the filler cell adds, as a tap does. */
    @Test
    public void longPressActsOnlyForPremiumUsers() {
        Storage.saveCategory(app, new Category("Books", "category_book_icon"));
        settle();
        HomeActivity home = home();
        // Without the premium flag neither long press does anything: no popup appears and no
        // screen starts.
        cell(home, "Books").performLongClick();
        cell(home, app.getString(R.string.btn_create_category)).performLongClick();
        assertNull(shadowOf(app).getLatestPopupWindow());
        assertNull(shadowOf(home).getNextStartedActivity());

        premium();
        cell(home, app.getString(R.string.btn_create_category)).performLongClick();
        AddEditCategoryActivity add = next(home, AddEditCategoryActivity.class);
        // The long press on the filler cell writes 10 to the mode preference before opening the
        // add screen, as a tap does.
        assertEquals(10, prefs.getInt(app.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 0));
        // With no icon picked the first one is saved.
        ((TextInputEditText) add.findViewById(R.id.save_category_name)).setText("Misc");
        accept(add);
        // New categories follow the existing Books in the list.
        assertEquals("[Books,category_book_icon, Misc,category_arts_icon]", categories().toString());
    }

    @Test
    public void keepsTheLastCategoryAndACategoryWithStuff() {
        Storage.saveCategory(app, new Category("Books", "category_book_icon"));
        settle();
        premium();
        // Books is the only category, so the confirmed delete is refused with
        // msg_deleted_category_last and the row stays.
        popup(home(), "Books", R.string.menu_delete_category);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("[Books,category_book_icon]", categories().toString());
        assertEquals(app.getString(R.string.msg_deleted_category_last), ShadowToast.getTextOfLatestToast());

        Storage.saveCategory(app, new Category("Tools", "category_tools_icon"));
        // The element goes into category 1, Books, so Books is no longer empty even though another
        // category now exists.
        element(1, 1, "Novel", 1, 2.0);
        settle();
        // With an element in Books, the delete is refused at once with a toast giving the count,
        // and no dialog is confirmed here.
        popup(home(), "Books", R.string.menu_delete_category);
        assertEquals("Empty the category first. Stuff in it: 1", ShadowToast.getTextOfLatestToast());
        assertEquals("[Books,category_book_icon, Tools,category_tools_icon]", categories().toString());
    }

    /** An empty category shows the empty view; a long list ends with a title row, ads failing. */
    @Test
    public void showsEmptyAndLongCategories() {
        Storage.savePlaceAndRoom(app, new Place("Home", null, null, null), new Room(1, "Garage", 10, null));
        Storage.saveCategory(app, new Category("Tools", "category_tools_icon"));
        Storage.saveCategory(app, new Category("Books", "category_book_icon"));
        settle();
        for (int i = 0; i < 11; i++) {
            // Eleven novels go into Books, category 2, while Tools stays empty.
            element(1, 2, "Novel" + i, 1, 2.0);
        }
        settle();
        // Category 1 is Tools, which has no elements. Turning show_price off is why the full
        // list's value field reads blank later.
        prefs.edit().putInt(app.getString(R.string.shared_preference_category), 1)
                .putBoolean(app.getString(R.string.shared_preference_show_price), false).apply();
        ShowElementsInCategoryActivity empty = Robolectric.setupActivity(ShowElementsInCategoryActivity.class);
        settle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.activity_category_elements_empty_view).getVisibility());
        assertEquals("0 things", text(empty.getWindow().getDecorView(), R.id.activity_show_elements_category_total));

        prefs.edit().putInt(app.getString(R.string.shared_preference_category), 2).apply();
        ShowElementsInCategoryActivity full = Robolectric.setupActivity(ShowElementsInCategoryActivity.class);
        settle();
        assertEquals(View.GONE, full.findViewById(R.id.activity_category_elements_empty_view).getVisibility());
        // Eleven elements plus one title row give 12 items, with the title last at index 11.
        assertEquals(12, full.recyclerView.getAdapter().getItemCount());
        assertEquals("TitleItem", full.displayItems.get(11).getClass().getSimpleName());
        assertEquals("11 things", text(full.getWindow().getDecorView(), R.id.activity_show_elements_category_total));
        assertEquals("", text(full.getWindow().getDecorView(), R.id.activity_show_elements_category_value));
    }

    /** The add button opens the add screen on the shown category under the free limit, and the pro screen at it. */
    @Test
    public void addElementButtonKeepsTheFreeLimit() {
        Storage.savePlaceAndRoom(app, new Place("Home", null, null, null), new Room(1, "Garage", 10, null));
        Storage.saveCategory(app, new Category("Tools", "category_tools_icon"));
        Storage.saveCategory(app, new Category("Books", "category_book_icon"));
        settle();
        // Three elements is under the free limit, and category 2, Books, is the one shown.
        prefs.edit().putInt(app.getString(R.string.shared_preference_how_many_elements), 3)
                .putInt(app.getString(R.string.shared_preference_category), 2).apply();
        ShowElementsInCategoryActivity shown = Robolectric.setupActivity(ShowElementsInCategoryActivity.class);
        shown.findViewById(R.id.activity_show_elements_category_fab).performClick();
        // The button writes 10 to the mode preference before starting the add screen.
        assertEquals(10, prefs.getInt(app.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 0));
        AddEditStuffActivity add = next(shown, AddEditStuffActivity.class);
        // The add screen preselects the shown category in its spinner.
        assertEquals("Books", add.categorySpinner.getSelectedItem());
        add.nameInput.setText("Novel");
        add.findViewById(R.id.save_element_button).performClick();
        settle();
        // A new screen is set up so the list loads again and includes the saved Novel.
        assertEquals("[Novel]", names(Robolectric.setupActivity(ShowElementsInCategoryActivity.class)));

        // At selected_max_items_before_premium the same button opens GoProVersionActivity instead.
        // The earlier intent was already consumed by next, so this is the only one left.
        prefs.edit().putInt(app.getString(R.string.shared_preference_how_many_elements),
                app.getResources().getInteger(R.integer.selected_max_items_before_premium)).apply();
        shown.findViewById(R.id.activity_show_elements_category_fab).performClick();
        assertEquals(GoProVersionActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }
}
