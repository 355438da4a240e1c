/*
 * Robolectric tests drive the loader activity, its first-run defaults, the home screen's four
 * tabs, its drawer, the connectivity messages and the purchase checks through real activities,
 * fragments and the app's database. Each test starts from a reset database, seeds places, rooms,
 * categories and elements through Storage and ElementSaveTask, and then settles the background and
 * main-thread work before it looks at views or preferences. The helpers select tabs, scroll cards
 * into view, click drawer and popup entries, and pop the next started intent so assertions can
 * name the target screen. The tear-down clears the static billing and night-mode state so that no
 * test inherits it.
 */
package com.belteto.allmystuff;

import static com.belteto.allmystuff.AppTestSupport.settle;
import static com.belteto.allmystuff.AppTestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.ElementAdapter;
import app.db.relation.ElementDetails;
import app.drive.AppExecutors;
import app.inventory.model.Category;
import app.inventory.model.Element;
import app.inventory.model.Place;
import app.inventory.model.Room;
import app.storage.Storage;
import app.storage.tasks.ElementSaveTask;
import app.ui.home.CategoryFragment;
import app.ui.home.ElementsFragment;
import app.ui.home.RoomsFragment;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.ElementViewModel;
import app.viewmodel.PlaceViewModel;

import com.android.billingclient.api.BillingClientImpl;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Issue 3: the loader, the first-run defaults, the home screen with its four tabs and drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Application under test; its preferences and string resources supply every key the assertions
     * read.
     */
    private Application app;
    /**
     * Preference file the app reads; tests write the selected place, premium flags and version
     * into it and check the values the screens record.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Each test gets an empty database, so the element, place and category counts below come
        // only from that test's own seed.
        AppTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = app.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", 0);
    }

    @After
    public void tearDown() {
        // testOwnedSkus is static, so a value set by the purchase test would otherwise carry into
        // later tests.
        BillingClientImpl.testOwnedSkus = null;
        // The default night mode is process-wide; the dark-theme test changes it, so it is put
        // back here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Home (Kitchen: Hammer x2 and the given number of other things), Office (Desk: Hammock). */
    private void seed(int things) {
        // With an empty database the two places get ids 1 and 2, which the place preference and
        // the Office switch below rely on.
        Storage.savePlaceAndRoom(app, new Place("Home", "Street 1", "Town", null), new Room(1, "Kitchen", 10, null));
        Storage.savePlaceAndRoom(app, new Place("Office", "Road 2", "City", null), new Room(1, "Desk", 4, null));
        Storage.saveCategory(app, new Category(1, "Arts", "category_arts_icon"));
        Storage.saveCategory(app, new Category(2, "Books", "category_book_icon"));
        save(new Element(1, 1, "Hammer", null, null, null, 2, false, 0, 1, 0, 5.0, null));
        save(new Element(2, 2, "Hammock", null, null, null, 1, false, 0, 1, 0, 9.0, null));
        for (int i = 1; i <= things; i++) {
            save(new Element(1, 2, "Thing " + i, null, null, null, 1, false, 0, 1, 0, 1.0, null));
        }
        // Element saves run on the disk executor, so the data is settled before the place
        // preference is written and any screen reads it.
        settle();
        // Selects Home, place 1, as the place the home screen shows.
        prefs.edit().putInt(app.getString(R.string.shared_preference_place), 1).commit();
    }

    private void save(Element element) {
        // Runs asynchronously on the disk executor; callers must settle before they read the saved
        // element.
        AppExecutors.getInstance().diskIO.execute(new ElementSaveTask(
                new ElementViewModel(app).elementDao, element, prefs.edit(), app));
    }

    private static void run() {
        // Settles before and after advancing the main looper by two seconds of fake time, so that
        // delayed posts up to that age run and any work they hand on is settled as well.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    /** Starts the loader as the launcher does. */
    private MainActivity launch() {
        MainActivity loader = AppTestSupport.launchLoader();
        run();
        return loader;
    }

    /** Starts the home screen as the loader (or a place switch) does. */
    private HomeActivity home(Intent intent) {
        // setup() takes the activity through create, start and resume, as the platform does for a
        // visible screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        run();
        return home;
    }

    private HomeActivity home() {
        // Tab 0, the element list, is the one the loader asks for.
        return home(new Intent(app, HomeActivity.class).putExtra("tabToLoad", 0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(HomeActivity home, int position) {
        // Selecting the tab makes the pager create that page's fragment if it does not exist yet.
        home.tabLayout.getTabAt(position).select();
        run();
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which by
        // default equals the position.
        return (T) home.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start,
        // and null once none is left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents become the simple class name, so "com.belteto.allmystuff.HomeActivity"
        // yields "HomeActivity"; an implicit one such as the website link yields its action.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction()
                : intent.getComponent().getClassName().replace("com.belteto.allmystuff.", "");
    }

    /** The names of the elements an element list shows, in order. */
    private static List<String> names(ElementsFragment fragment) {
        List<String> names = new ArrayList<>();
        // The adapter list mixes promo, end and element cards; only ElementDetails entries are
        // counted, so the result holds element names only.
        for (Object item : fragment.adapter.items) {
            if (item instanceof ElementDetails) {
                names.add(((ElementDetails) item).element.name);
            }
        }
        return names;
    }

    /** The card at the position, scrolled into view as a finger does. */
    private static View card(RecyclerView list, int position) {
        // The first visible position sets the scroll direction: upward if the wanted card lies
        // above it, downward otherwise.
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // Scrolls in 100-pixel steps, at most 100 times, until a view holder is bound for the
        // position; if none is bound by then the next line throws a NullPointerException.
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            list.scrollBy(0, position < first ? -100 : 100);
            // Idling lets the scroll's layout pass bind the new holders.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Menu drawer(HomeActivity home) {
        return ((NavigationView) home.findViewById(R.id.activity_home_nav_view_drawer)).getMenu();
    }

    private static MenuItem entry(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                return menu.getItem(i);
            }
        }
        // A missing title fails the test instead of returning null.
        throw new AssertionError("no drawer entry " + title);
    }

    private static void click(HomeActivity home, String title) {
        Menu menu = drawer(home);
        ((MenuBuilder) menu).performItemAction(entry(menu, title), 0);
    }

    private static String header(HomeActivity home, int id) {
        NavigationView drawer = home.findViewById(R.id.activity_home_nav_view_drawer);
        // The place name, description and location text views are looked up in the drawer's first
        // header view.
        return ((TextView) drawer.getHeaderView(0).findViewById(id)).getText().toString();
    }

    /** Sends the platform's connectivity broadcast for the active network in this state. */
    private void connectivity(NetworkInfo.State state) {
        // DISCONNECTED is sent as no active network together with EXTRA_NO_CONNECTIVITY set to
        // true.
        boolean lost = state == NetworkInfo.State.DISCONNECTED;
        // Other states get a connected Wi-Fi NetworkInfo whose detailed state has the same enum
        // name, which works for CONNECTING and CONNECTED.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(lost ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()),
                        ConnectivityManager.TYPE_WIFI, 0, true, state));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, lost));
        // Idling delivers the broadcast to the registered receivers before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Job 1
    @Test
    public void firstStartWritesTheDefaultsAndOpensTheIntroThenHome() {
        // The database is empty, so this launch counts as the first run.
        MainActivity first = launch();
        List<Place> places = value(new PlaceViewModel(app).getPlaces());
        assertEquals(1, places.size());
        assertEquals("Home", places.get(0).name);
        // The first run also gives the default place one room, named "Main room".
        assertEquals("Main room", value(new app.viewmodel.RoomViewModel(app).getRoomSummaries(places.get(0).id))
                .get(0).roomName);
        List<Category> categories = value(new CategoryViewModel(app).getCategories());
        String[] defaults = app.getResources().getStringArray(R.array.default_category_array);
        // One category is written for each entry of the default category array, in the array's
        // order.
        assertEquals(defaults.length, categories.size());
        assertEquals(defaults[0], categories.get(0).name);
        assertEquals("HowItWorksActivity", started(first));
        // A second null shows that the first run starts only the intro, not the home screen as
        // well.
        assertNull(started(first));
        assertTrue(first.isFinishing());
        // The first run turns on the promo banner.
        assertTrue(prefs.getBoolean(app.getString(R.string.shared_preference_show_banner), false));

        MainActivity second = launch();
        // With the defaults in place the loader goes straight to the home screen, opening tab 0.
        Intent home = shadowOf(second).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("tabToLoad", -1));
        assertTrue(second.isFinishing());
        // A second launch writes no second set of defaults.
        assertEquals(1, value(new PlaceViewModel(app).getPlaces()).size());
    }

    // Job 2
    @Test
    public void homeShowsThePlaceItsTotalsAndTheTabs() {
        seed(0);
        HomeActivity home = home();
        assertEquals("Home", header(home, R.id.nav_drawer_place_name));
        assertEquals("Town", header(home, R.id.nav_drawer_place_description));
        assertEquals("Street 1", header(home, R.id.nav_drawer_place_location));
        assertEquals("Home", home.getSupportActionBar().getTitle().toString());
        Menu menu = drawer(home);
        assertEquals("Last backup: never", menu.getItem(0).getTitle().toString());
        // With seed(0) the elements are the two Hammers and one Hammock, and the total shown is 3.
        assertEquals("Total stuff: 3", menu.getItem(1).getTitle().toString());
        // Counts both seeded places.
        assertEquals("My places (2)", menu.getItem(2).getTitle().toString());
        assertEquals(4, home.tabLayout.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertNotNull(home.tabLayout.getTabAt(i).getIcon());
        }
        // Expected add button visibility for each step of the tab order below: shown on the
        // element list and the search tab, hidden on rooms and categories, and shown again after
        // going back to tab 0.
        int[] shown = {View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE};
        int[] order = {0, 1, 2, 3, 0};
        for (int i = 0; i < order.length; i++) {
            tab(home, order[i]);
            assertEquals("tab " + order[i], shown[i], home.addElementFab.getVisibility());
        }
    }

    // Job 3
    @Test
    public void elementsTabListsThePlacesElementsAsCards() {
        seed(10);
        HomeActivity home = home();
        ElementsFragment elements = tab(home, 0);
        List<String> names = names(elements);
        // Hammer plus ten things make 11 elements in Home; Hammock belongs to Office and is left
        // out.
        assertEquals(11, names.size());
        assertTrue(names.contains("Hammer"));
        assertFalse(names.contains("Hammock"));
        // Promo card first, the end card last, no ad card (the ads stand-in has no fill).
        ElementAdapter adapter = elements.adapter;
        // 13 = 1 promo card + 11 element cards + 1 end card.
        assertEquals(13, adapter.getItemCount());
        // View type 2 is the promo card, 3 the end card and 0 an element card.
        assertEquals(2, adapter.getItemViewType(0));
        assertEquals(3, adapter.getItemViewType(12));
        for (int i = 1; i < 12; i++) {
            assertEquals(0, adapter.getItemViewType(i));
        }
        // Position 1 is the first element card because the promo card holds position 0.
        View card = card(elements.recyclerView, 1);
        assertEquals(names.get(0), ((TextView) card.findViewById(R.id.element_name)).getText().toString());
        assertEquals("Kitchen", ((TextView) card.findViewById(R.id.element_from_room)).getText().toString());
    }

    // Job 4
    @Test
    public void roomsTabListsThePlacesRoomsAndOpensOne() {
        seed(0);
        HomeActivity home = home();
        RoomsFragment rooms = tab(home, 1);
        // Kitchen plus one extra cell, whose id is -10.
        assertEquals(2, rooms.roomsAdapter.getItemCount());
        assertEquals("Kitchen", rooms.rooms.get(0).name);
        // The cell with id -10 is the one addCellsOpenTheEditorsInAddMode clicks to open the room
        // editor.
        assertEquals(-10, rooms.rooms.get(1).id);
        card(rooms.recyclerView, 0).findViewById(R.id.cell_room_imageView).performClick();
        assertEquals("ShowElementsInRoomActivity", started(home));
        // Opening a room records its id, 1 for Kitchen, for the room screen to read.
        assertEquals(1, prefs.getInt(app.getString(R.string.shared_preference_room), -1));
    }

    // Job 5
    @Test
    public void categoriesTabListsTheCategoriesWithIconsAndOpensOne() {
        seed(0);
        HomeActivity home = home();
        CategoryFragment categories = tab(home, 2);
        // Arts, Books and a last cell, which opens the category editor in add mode.
        assertEquals(3, categories.adapter.getItemCount());
        View books = card(categories.recyclerView, 1);
        assertEquals("Books", ((TextView) books.findViewById(R.id.cell_category_name)).getText().toString());
        assertNotNull(((ImageView) books.findViewById(R.id.cell_category_icon)).getDrawable());
        books.findViewById(R.id.cell_category_container).performClick();
        assertEquals("ShowElementsInCategoryActivity", started(home));
        // Books has id 2, and opening it records that id.
        assertEquals(2, prefs.getInt(app.getString(R.string.shared_preference_category), -1));
    }

    // Job 6
    @Test
    public void searchTabListsTheElementsMatchingTheTypedName() {
        seed(1);
        HomeActivity home = home();
        ElementsFragment search = tab(home, 3);
        ((EditText) search.getView().findViewById(R.id.activity_home_search_query)).setText("hamm");
        run();
        List<String> names = names(search);
        // The order of results is not checked, only which elements match.
        Collections.sort(names);
        // Hammock is in Office, not the selected place, yet it matches, so the search covers every
        // place; "Thing 1" does not contain "hamm".
        assertEquals("[Hammer, Hammock]", names.toString());
    }

    // Job 7
    @Test
    public void drawerListsThePlacesSwitchesAndOpensItsScreens() {
        seed(0);
        HomeActivity home = home();
        Toolbar toolbar = home.findViewById(R.id.activity_home_toolbar_appbar);
        // The first pass opens the drawer and the second closes it.
        for (boolean open : new boolean[]{true, false}) {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                // The toolbar's ImageButton child is its navigation toggle.
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    toolbar.getChildAt(i).performClick();
                }
            }
            run();
            // The slide moves on when a frame is drawn, which Robolectric does not do here.
            home.drawerLayout.computeScroll();
            run();
            assertEquals(open, home.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
        // Rooms is selected so the test can check that the restart keeps the tab.
        tab(home, 1);
        click(home, "Office");
        // Picking Office stores its id, 2, as the selected place.
        assertEquals(2, prefs.getInt(app.getString(R.string.shared_preference_place), -1));
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
        // The new home screen opens on the tab that was selected, here 1.
        assertEquals(1, again.getIntExtra("tabToLoad", -1));
        // The old home screen finishes, so only one stays on the stack.
        assertTrue(home.isFinishing());
        HomeActivity office = home(again);
        assertEquals("Office", header(office, R.id.nav_drawer_place_name));
        assertEquals(1, office.tabLayout.getSelectedTabPosition());
        RoomsFragment rooms = (RoomsFragment) office.getSupportFragmentManager().findFragmentByTag("f1");
        // The office's rooms list starts with its own room, Desk.
        assertEquals("Desk", rooms.rooms.get(0).name);

        // Each pair is a drawer title and the screen it starts; "Last backup: never" leads to
        // settings, and "Website" starts an implicit view intent, so started() returns its action.
        String[][] entries = {{"Last backup: never", "SettingsActivity"}, {"Settings", "SettingsActivity"},
                {"Buy me a coffee", "GoProVersionActivity"}, {"Pro version ", "GoProVersionActivity"},
                {"How it works", "HowItWorksActivity"}, {"Free version", "GoProVersionActivity"},
                {"Terms and conditions", "TermsActivity"}, {"Privacy policy", "PrivacyActivity"},
                {"Website", Intent.ACTION_VIEW}};
        for (String[] entry : entries) {
            click(office, entry[0]);
            // The title is the failure message, so a mismatch names the entry.
            assertEquals(entry[0], entry[1], started(office));
        }
    }

    // Job 8
    @Test
    public void losingTheConnectionShowsTheOfflineMessage() {
        seed(0);
        // Paused and resumed once, as when the notification shade was pulled down.
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume();
        connectivity(NetworkInfo.State.DISCONNECTED);
        // Losing the network shows the failed-internet toast once.
        assertEquals(app.getString(R.string.msg_failed_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // A network still connecting, or the same state again, says nothing more.
        connectivity(NetworkInfo.State.CONNECTING);
        connectivity(NetworkInfo.State.DISCONNECTED);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Clicks the entry of the popup menu the app just showed. */
    private static void popup(String title) {
        // Idling first lets the popup show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The content view of the latest popup window is the list of menu entries.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            if (((MenuItem) list.getItemAtPosition(i)).getTitle().toString().equals(title)) {
                // Clicking by position runs the menu item's handler as a tap would.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A missing entry fails the test.
        throw new AssertionError("no popup entry " + title);
    }

    private int pref(int key) {
        // -1 marks a preference that was never written.
        return prefs.getInt(app.getString(key), -1);
    }

    @Test
    public void elementCardsRecordTheirElementAndThePromoCardCanBeHidden() {
        seed(1);
        HomeActivity home = home();
        ElementsFragment elements = tab(home, 0);
        // 3 = the promo card + Hammer + Thing 1; with these few elements no end card is shown.
        assertEquals(3, elements.adapter.getItemCount());
        // Preference recording the mode for an editor; the assertions below expect 10 on adding
        // and 99 on editing or moving.
        int mode = R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50;
        // Position 2 is the second element card.
        card(elements.recyclerView, 2).findViewById(R.id.element_move_button).performClick();
        assertEquals("MoveStuffActivity", started(home));
        // The move button records the id of its card's element and the edit mode, 99.
        assertEquals(elements.adapter.getElementItem(2).element.id, pref(R.string.shared_preference_element));
        assertEquals(99, pref(mode));

        // Clearing the element preference shows below that the promo card does not write it.
        prefs.edit().putInt(app.getString(R.string.shared_preference_element), -1).commit();
        card(elements.recyclerView, 0).findViewById(R.id.promo_edit_button).performClick();
        popup(app.getString(R.string.menu_hide_banner));
        assertEquals(-1, pref(R.string.shared_preference_element));
        // Hiding the banner stores show_banner as false.
        assertFalse(prefs.getBoolean(app.getString(R.string.shared_preference_show_banner), true));
        run();
        // After the list reloads the promo card is gone, leaving the two element cards.
        assertEquals(2, elements.adapter.getItemCount());
        card(elements.recyclerView, 0).findViewById(R.id.element_move_button).performClick();
        // Positions shift by one without the promo card, so position 0 now holds an element and
        // its move button records that element.
        assertEquals(elements.adapter.getElementItem(0).element.id, pref(R.string.shared_preference_element));
    }

    @Test
    public void emptyListsShowTheEmptyView() {
        seed(0);
        // Place 2 is selected before the extra place "Empty" is saved.
        prefs.edit().putInt(app.getString(R.string.shared_preference_place), 2).commit();
        Storage.savePlaceAndRoom(app, new Place("Empty", null, null, null), new Room(1, "Hall", 1, null));
        settle();
        HomeActivity home = home();
        ElementsFragment elements = tab(home, 0);
        // An empty list has no promo or end card either, so the count is 0.
        assertEquals(0, elements.adapter.getItemCount());
        assertEquals(View.VISIBLE, elements.getView().findViewById(R.id.activity_home_elements_empty_view)
                .getVisibility());
        // The search tab uses its own ElementsFragment with a separate empty view.
        ElementsFragment search = tab(home, 3);
        ((EditText) search.getView().findViewById(R.id.activity_home_search_query)).setText("nothing like it");
        run();
        assertEquals(0, search.adapter.getItemCount());
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.activity_home_search_empty_view)
                .getVisibility());
    }

    @Test
    public void freeUsersAddStuffAndPlacesUpToTheirLimits() {
        // 47 things + Hammer + Hammock = 49 elements across two places.
        seed(47);
        HomeActivity home = home();
        int mode = R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50;
        home.addElementFab.performClick();
        assertEquals("AddEditStuffActivity", started(home));
        // The add button records add mode, 10, before it opens the element editor.
        assertEquals(10, pref(mode));
        shadowOf(home).clickMenuItem(R.id.action_addPlace);
        assertEquals("AddEditPlaceActivity", started(home));
        shadowOf(home).clickMenuItem(R.id.action_editPlace);
        assertEquals("AddEditPlaceActivity", started(home));
        // Editing the place records mode 99.
        assertEquals(99, pref(mode));

        // Saw makes 50 elements and Shed a third place.
        save(new Element(1, 1, "Saw", null, null, null, 1, false, 0, 1, 0, 1.0, null));
        Storage.savePlaceAndRoom(app, new Place("Shed", null, null, null), new Room(1, "Corner", 1, null));
        run();
        home.addElementFab.performClick();
        // With 50 elements and three places a free user is sent to the pro screen instead of the
        // editors.
        assertEquals("GoProVersionActivity", started(home));
        shadowOf(home).clickMenuItem(R.id.action_addPlace);
        assertEquals("GoProVersionActivity", started(home));
    }

    @Test
    public void premiumUsersHaveNoLimitsAndSeeTheirProDate() {
        // A fixed millisecond timestamp, formatted below into the drawer's pro title.
        long date = 1600000000000L;
        prefs.edit().putBoolean(app.getString(R.string.shared_preference_premium), true)
                .putLong(app.getString(R.string.shared_preference_premium_date), date).commit();
        // 48 things + Hammer + Hammock = 50 elements; with Shed below, three places, the counts
        // that sent a free user to the pro screen.
        seed(48);
        Storage.savePlaceAndRoom(app, new Place("Shed", null, null, null), new Room(1, "Corner", 1, null));
        settle();
        HomeActivity home = home();
        home.addElementFab.performClick();
        assertEquals("AddEditStuffActivity", started(home));
        shadowOf(home).clickMenuItem(R.id.action_addPlace);
        assertEquals("AddEditPlaceActivity", started(home));
        // The pro entry's title carries the purchase date in this pattern, formatted in the
        // default time zone as in the app.
        String pro = app.getString(R.string.drawer_pro,
                new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.ENGLISH).format(new Date(date)));
        for (String entry : new String[]{pro, "Free version"}) {
            click(home, entry);
            // For a premium user neither the pro entry nor the free-version entry starts a screen.
            assertNull(started(home));
            assertEquals(app.getString(R.string.msg_item_owned_google_services), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void regainingTheConnectionChecksThePurchases() {
        seed(0);
        int premium = R.string.shared_preference_premium;
        // Premium is set before any purchase check runs.
        prefs.edit().putBoolean(app.getString(premium), true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        connectivity(NetworkInfo.State.DISCONNECTED);
        // Coming back online checks the purchases; with no owned product set, premium is cleared.
        connectivity(NetworkInfo.State.CONNECTED);
        assertFalse(prefs.getBoolean(app.getString(premium), true));

        // Now the billing client reports the full-version product as owned.
        BillingClientImpl.testOwnedSkus = Collections.singletonList(app.getString(R.string.app_product_name_full_version));
        connectivity(NetworkInfo.State.DISCONNECTED);
        connectivity(NetworkInfo.State.CONNECTED);
        // The purchase result arrives asynchronously, so this settles up to 100 times until
        // premium is set again.
        for (int i = 0; i < 100 && !prefs.getBoolean(app.getString(premium), false); i++) {
            settle();
        }
        assertTrue(prefs.getBoolean(app.getString(premium), false));
        // Owning the full version does not set the no-ads flag.
        assertFalse(prefs.getBoolean(app.getString(R.string.shared_preference_premium_no_ads), false));
    }

    @Test
    public void addCellsOpenTheEditorsInAddMode() {
        seed(0);
        HomeActivity home = home();
        int mode = R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50;
        RoomsFragment rooms = tab(home, 1);
        // Position 1 of the rooms list is the add cell, with id -10.
        card(rooms.recyclerView, 1).findViewById(R.id.cell_room_imageView).performClick();
        assertEquals("AddEditRoomActivity", started(home));
        assertEquals(10, pref(mode));
        // Resetting to -1 makes sure the value checked below comes from the category click and is
        // not left over from the room click.
        prefs.edit().putInt(app.getString(mode), -1).commit();
        CategoryFragment categories = tab(home, 2);
        // Position 2 of the categories list is the add cell after Arts and Books.
        card(categories.recyclerView, 2).findViewById(R.id.cell_category_container).performClick();
        assertEquals("AddEditCategoryActivity", started(home));
        assertEquals(10, pref(mode));
    }

    @Test
    public void cardsShowContainersTheirContentsAndPricesAsSet() {
        seed(8);
        // Box is the eleventh element saved after Hammer, Hammock and eight things; Pen's 11 below
        // points at it, as the "Inside Box" check shows, and settling first finishes Box's save
        // before Pen's.
        save(new Element(1, 1, "Box", null, null, null, 1, true, 0, 3, 0, 4.0, null));
        settle();
        save(new Element(1, 1, "Pen", null, null, null, 1, false, 11, 1, 0, 2.0, null));
        // With prices turned off a card's value text is a single space.
        prefs.edit().putBoolean(app.getString(R.string.shared_preference_show_price), false).commit();
        HomeActivity home = home();
        ElementsFragment elements = tab(home, 0);
        List<String> names = names(elements);
        // Scrolling down binds the box into a card that showed a plain thing before.
        View box = card(elements.recyclerView, names.indexOf("Box") + 1);
        assertEquals(View.VISIBLE, box.findViewById(R.id.element_size).getVisibility());
        // Pen is the one element inside the box.
        assertEquals("Holds 1 things", ((TextView) box.findViewById(R.id.element_content)).getText().toString());
        assertEquals(" ", ((TextView) box.findViewById(R.id.element_value)).getText().toString());
        View pen = card(elements.recyclerView, names.indexOf("Pen") + 1);
        // Pen is not a container, so its size view is hidden.
        assertEquals(View.GONE, pen.findViewById(R.id.element_size).getVisibility());
        assertEquals("Inside Box", ((TextView) pen.findViewById(R.id.element_content)).getText().toString());
    }

    @Test
    public void theLoaderKeepsTheDarkThemeUntilANewVersionResetsIt() {
        seed(0);
        int dark = R.string.shared_preference_enable_dark;
        int version = R.string.shared_preference_version_selected;
        // Dark theme is on, and the stored version is 1.
        prefs.edit().putBoolean(app.getString(dark), true).putInt(app.getString(version), 1).commit();
        launch();
        // With the stored version 1, the loader keeps the dark setting and night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Version 0 leads the loader to reset the theme on the next launch.
        prefs.edit().putInt(app.getString(version), 0).putBoolean(app.getString(R.string.shared_preference_show_banner), false).commit();
        launch();
        // The reset turns dark mode off, turns the banner back on and stores version 1.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(prefs.getBoolean(app.getString(dark), true));
        assertTrue(prefs.getBoolean(app.getString(R.string.shared_preference_show_banner), false));
        assertEquals(1, pref(version));
    }
}
