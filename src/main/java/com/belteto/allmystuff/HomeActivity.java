package com.belteto.allmystuff;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;
import androidx.viewpager2.widget.ViewPager2;

import app.listeners.AddItemClickListener;
import app.listeners.DeletePlaceObserver;
import app.listeners.GoProMenuItemListener;
import app.listeners.HomeTabIconStrategy;
import app.listeners.HomeDrawerToggleListener;
import app.listeners.HomePrivacyMenuClickListener;
import app.listeners.HomeResumeBackupListener;
import app.listeners.HomeTotalStuffBinder;
import app.listeners.HowItWorksMenuListener;
import app.listeners.NavDrawerObserver;
import app.listeners.PlacesMenuObserver;
import app.listeners.PremiumMenuItemListener;
import app.listeners.FreeVersionMenuItemListener;
import app.listeners.SettingsMenuListener;
import app.listeners.TermsMenuItemListener;
import app.listeners.WebsiteMenuClickListener;
import app.cards.FourPageAdapter;
import app.inventory.dao.ElementoDaoImpl;
import app.inventory.dao.ElementCountCall;
import app.inventory.dao.ElementQuantitySumCall;
import app.viewmodel.ElementViewModel;
import app.viewmodel.PlaceViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Main screen of the application: a tabbed pager, a navigation drawer with the settings and
 * terms options, and the options menu to add, edit or delete a place.
 */

public class HomeActivity extends AppCompatActivity {

    /**
     * Read before a free user may add a place, against selected_max_places_before_premium; this
     * class only reads it and never assigns it.
     */
    public int placeCount;
    /**
     * Hidden while the pager shows position 1 or 2 and shown on every other position, through the
     * tab listener below.
     */
    public FloatingActionButton addElementFab;
    public TabLayout tabLayout;
    public DrawerLayout drawerLayout;
    public int elementCount;

    /**
     * Standard startup logic of the Activity lifecycle.
     * User interface of the Activity must be cleared or loaded here.
     * @param savedInstanceState Bundle to restore saved values inside the Activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This call is necessary to inflate content of the layout to the screen.
        // The content reference is the activity_home.xml file.
        this.setContentView(R.layout.activity_home);

        // Set a Toolbar to replace the ActionBar.
        // setSupportActionBar allows for backward compatibility by doing appropriate setting
        //  and call backs behind the scenes. (For API lower than 21).
        Toolbar toolbar =  this.findViewById(R.id.activity_home_toolbar_appbar);
        this.setSupportActionBar(toolbar);

        // Find the add element button from the layout.
        addElementFab = this.findViewById(R.id.add_element_fab);
        // Initialize AddItemClickListener to set up the click handling code for this FAB.
        addElementFab.setOnClickListener( new AddItemClickListener(this) );

        // Find our drawer view (menu) from the layout and init it with their data.
        this.drawerLayout = this.findViewById(R.id.activity_home_drawer_layout);

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar,
                R.string.content_drawer_open, R.string.content_drawer_close);
        // Turn the drawer indicator off and use drawer_home as the up indicator.
        // When mDrawerIndicatorEnabled is set, the current mHomeAsUpIndicator is applied with 0 and the flag is cleared first.
        // The check below then always takes its !mDrawerIndicatorEnabled branch and applies the new drawable.
        drawerToggle.setDrawerIndicatorEnabled(false);
        Drawable homeDrawable = getDrawable(R.drawable.drawer_home);
        // If drawer_home cannot be loaded, mHomeAsUpIndicator falls back to the theme's up indicator, so the step below
        // is never handed a missing drawer_home.
        drawerToggle.setHomeAsUpIndicator(homeDrawable);
        // Define listener.
        drawerToggle.setToolbarNavigationClickListener(new HomeDrawerToggleListener(this));

        // Get access to our widget and tab layout.
        final ViewPager2 viewPager2 = this.findViewById(R.id.activity_home_pager);
        // The adapter must be set before the mediator is attached. Otherwise the check below
        // throws "attached before ViewPager2 has an adapter".
        viewPager2.setAdapter(new FourPageAdapter(this));
        this.tabLayout = this.findViewById(R.id.activity_home_tab_layout);

        // Link the tab layout with our ViewPager and its adapter.
        TabLayoutMediator mediator = new TabLayoutMediator(this.tabLayout, viewPager2,
                new HomeTabIconStrategy(this));
        // Attaching twice throws. The attached flag is set only after the adapter check passes, so a
        // failed attach can be retried.
        // Each side gets a listener built from the other: the pager holds the tab layout callback,
        // and the tab layout holds the pager listener. The tab listener is added to selectedListeners only if
        // absent, so it never runs twice.
        // Puts the tab strip on the pager's current item, using the same call that later moves to
        // tabToLoad.
        mediator.attach();

        // Set a tab selection listener in order to respond to tab layout events.
        // It is used to change the colour of the tab icons and the visibility of the
        // addElementFab button.
        TabLayout.OnTabSelectedListener tabSelectedListener =
                new TabLayout.OnTabSelectedListener() {

                    // Selected tab: the pager follows the tab position. requireNonNull throws
                    // for a tab without an icon, so every tab needs one.
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager2.setCurrentItem(tab.getPosition());

                        // Changes the tabs icons colors according to their tab position.
                        Objects.requireNonNull(tab.getIcon()).setColorFilter(
                                getResources().getColor(R.color.colorPrimary,null ),
                                PorterDuff.Mode.SRC_IN);

                        // The add button is hidden on the tabs 1 and 2.
                        if(tab.getPosition() == 1 || tab.getPosition() == 2) {
                            // Positions 1 and 2 hide the add button; every other position shows
                            // it.
                            addElementFab.setVisibility(View.GONE);
                        } else {
                            addElementFab.setVisibility(View.VISIBLE);
                        }
                    }

                    // Unselected tab: only the icon changes, to the translucent colour; the pager
                    // and button are left alone.
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // Changes the tabs icons colors according to their tab position.
                        Objects.requireNonNull(tab.getIcon()).setColorFilter(
                                getResources().getColor(R.color.colorPrimaryTrans, null),
                                PorterDuff.Mode.SRC_IN);
                    }

                    // Same colour and button rules as the selected case, but the pager page is not
                    // changed here.
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        // Changes the tabs icons colors according to their tab position.
                        Objects.requireNonNull(tab.getIcon()).setColorFilter(
                                getResources().getColor(R.color.colorPrimary, null),
                                PorterDuff.Mode.SRC_IN);

                        // The add button is hidden on the tabs 1 and 2.
                        if(tab.getPosition() == 1 || tab.getPosition() == 2) {
                            addElementFab.setVisibility(View.GONE);
                        } else {
                            addElementFab.setVisibility(View.VISIBLE);
                        }
                    }
                };
        // The contains check keeps the same listener from being registered twice.
        this.tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Select the second page before moving to the requested tab.
        viewPager2.setCurrentItem(1);

        // Get the necessary extras that were sent to the Activity.
        Intent mIntent = this.getIntent();
        // With no extras, or no tabToLoad among them, tab
        // 0 is used.
        int tabToLoad = mIntent.getIntExtra("tabToLoad", 0);
        // Both the tab strip and the pager move to the requested position, so they start out
        // agreeing.
        this.tabLayout.setScrollPosition(tabToLoad, 0, true, true);
        viewPager2.setCurrentItem(tabToLoad);

        // Obtain the defined drawer view to insert data in the menu.
        NavigationView navigationView = this.findViewById(R.id.activity_home_nav_view_drawer);
        // Obtain navigationView Menu instance through the NavigationView
        Menu nav_Menu = navigationView.getMenu();

        // SHARED PREFERENCES for global management:
        // Obtain the data of shared preferences to access to them.
        // MODE_PRIVATE because all our preferences are for ourselves. We don't need neither
        // "MODE_WORLD_READABLE" nor "MODE_WORLD_WRITEABLE"
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                "SHARED_PREFERENCE_TAG_FILE", MODE_PRIVATE);

        ElementViewModel elementViewModel = new ViewModelProvider(this).get(ElementViewModel.class);
        // Display the total amount of stuff that the user has.
        if (elementViewModel.elementCount == null) {
            elementViewModel.elementCount = new MutableLiveData<>();
        }
        ElementoDaoImpl elementDao = (ElementoDaoImpl) elementViewModel.elementDao;
        Objects.requireNonNull(elementDao);
        // Zero bound arguments. With no rows in elemento, SQL SUM yields NULL rather than 0.
        RoomSQLiteQuery totalQuery = RoomSQLiteQuery.acquire("SELECT SUM(cantidad_elemento) FROM elemento", 0);
        elementViewModel.elementCount = elementDao.database.getInvalidationTracker().createLiveData(new String[]{"elemento"}, false,
                new ElementQuantitySumCall(elementDao, totalQuery));
        elementViewModel.elementCount.observe(this,
                new HomeTotalStuffBinder(this, nav_Menu));

        elementViewModel.getElementCount().observe(this,
                new HomeResumeBackupListener(this, preferences, nav_Menu));

        // Clear menu items to initialize them.
        nav_Menu.removeGroup(R.id.nav_settings_group);
        // The group is removed just before, so running onCreate again does not stack duplicate
        // entries. Ids 0 to 3 tell these entries apart, and they all share order 2.
        nav_Menu.add(R.id.nav_settings_group, 0, 2,
                getResources().getString(R.string.drawer_settings))
                .setIcon(R.drawable.drawer_settings)
                .setOnMenuItemClickListener(new SettingsMenuListener(this));

        nav_Menu.add(R.id.nav_settings_group, 1, 2,
                getResources().getString(R.string.drawer_coffee))
                .setIcon(R.drawable.drawer_coffee)
                .setOnMenuItemClickListener(new GoProMenuItemListener(this));

        // Check if Premium is activated or not, and add it to the premium tag on menu.
        String activated = "";
        // Check if Premium was previously activated or not.
        if (preferences.getBoolean(getString(R.string.shared_preference_premium), false)) {
            // Show the date when premium was activated.
            if (preferences.getLong(getString(R.string.shared_preference_premium_date), 0)
                    != 0) {
                // Convert the stored time to a date.
                Date date = new Date(preferences.getLong(
                        getString(R.string.shared_preference_premium_date),0));
                // The stored milliseconds are formatted in the device time zone as
                // year-month-day_hour:minute:second. Locale.ENGLISH keeps the digits ASCII
                // whatever the device language. A non-premium user or a stored 0 leaves activated
                // empty.
                activated = (new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss",
                        Locale.ENGLISH)).format(date);
            }
        }
        // The entry is added with drawer_pro as a plain title. setTitle then replaces it with
        // drawer_pro formatted with activated, which may be an empty string.
        nav_Menu.add(R.id.nav_settings_group, 2, 2,
                getResources().getString(R.string.drawer_pro))
                .setIcon(R.drawable.drawer_premium_full_version)
                .setTitle(getString(R.string.drawer_pro, activated))
                .setOnMenuItemClickListener(new PremiumMenuItemListener(this, preferences));

        // How does it works option.
        nav_Menu.add(R.id.nav_settings_group, 3, 2,
                getResources().getString(R.string.drawer_how))
                .setIcon(R.drawable.drawer_check)
                .setOnMenuItemClickListener(new HowItWorksMenuListener(this));

        // Clear the terms group of the Drawer Menu View and put the up to date options.
        nav_Menu.removeGroup(R.id.nav_terms_group);
        // Indicate if the user is still with he free version or not.
        nav_Menu.add(R.id.nav_terms_group, 0, 3,
            getResources().getString(R.string.drawer_free))
                .setOnMenuItemClickListener(new FreeVersionMenuItemListener(this, preferences));
        // Terms, privacy policy and website options.
        nav_Menu.add(R.id.nav_terms_group, 0, 3,
                getResources().getString(R.string.drawer_terms))
                .setOnMenuItemClickListener(new TermsMenuItemListener(this));
        // All terms entries share id 0 and order 3. They appear in the order added and are told
        // apart only by their own listeners.
        nav_Menu.add(R.id.nav_terms_group, 0, 3,
                getResources().getString(R.string.drawer_policy))
                .setOnMenuItemClickListener(new HomePrivacyMenuClickListener(this));
        nav_Menu.add(R.id.nav_terms_group, 0, 3,
                getResources().getString(R.string.drawer_web))
                .setOnMenuItemClickListener(new WebsiteMenuClickListener(this));

        // Observe the places to fill the drawer menu with them.
        PlaceViewModel placeViewModel =  new ViewModelProvider(this).get(PlaceViewModel.class);
        placeViewModel.getPlaces().observe(this,
                new PlacesMenuObserver(this, nav_Menu, preferences, placeViewModel));

        PlaceViewModel placeViewModel2 = new ViewModelProvider(this).get(PlaceViewModel.class);
        // LiveData instance of the selected place from the user.
        if (placeViewModel2.selectedPlace == null) {
            // selectedPlace is created if absent, so the observe call below never runs on null.
            placeViewModel2.selectedPlace = new MutableLiveData<>();
        }
        placeViewModel2.selectedPlace.observe(this, new NavDrawerObserver(this));
    }

    // Inflate the place_settings menu resource into the Toolbar menu.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        this.getMenuInflater().inflate(R.menu.place_settings, menu);
        return true;
    }

    // Handles the add, edit and delete place options.
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Get shared preferences file.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                "SHARED_PREFERENCE_TAG_FILE", MODE_PRIVATE);
        // The code written under this key matches the numbers in its name: 10 to add, 99 to edit,
        // 20 to delete a place.
        SharedPreferences.Editor editor = preferences.edit();

        // Here we add an intent to move the user interface to the AddEditPlaceActivity.java and it's
        // permitted by the usage of the AndroidManifest.
        Intent intent = new Intent(getBaseContext(), AddEditPlaceActivity.class);

        // Add place stuff.
        if (item.getItemId() == R.id.action_addPlace) {
            if (preferences.getBoolean(getString(R.string.shared_preference_premium), false)) {
                // Premium is enabled. We can have as many places as we want.
                editor.putInt(getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 10);
                // apply() writes to disk in the background, but readers of the same file in this
                // process see the new value at once. commit() in the edit and delete branches
                // blocks until the write ends.
                editor.apply();
                // Start the activity.
                this.startActivity(intent);
            } else {
                // For example, with a limit of 3, a free user with 0 to 2 places may add another;
                // at 3 the pro screen opens instead.
                if(this.placeCount < getResources().getInteger(R.integer.selected_max_places_before_premium)){
                    editor.putInt(getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 10);
                    editor.apply();
                    // Start the activity.
                    this.startActivity(intent);
                } else {
                    this.startActivity(new Intent(getBaseContext(), GoProVersionActivity.class));
                }
            }
        }

        // Edit place stuff. (only the data)
        else if (item.getItemId() == R.id.action_editPlace) {
            editor.putInt(getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 99);
            editor.commit();
            this.startActivity(intent);

        } else if (item.getItemId() == R.id.action_deletePlace) {
            editor.putInt(getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 20);
            editor.commit();

            // Falls back to place id 1 when no place was stored.
            int selectedPlaceId = preferences. getInt
                    (getString(R.string.shared_preference_place), 1);
            // Count the elements stored in the selected place.
            ElementViewModel elementViewModel = new ViewModelProvider(this).get(ElementViewModel.class);
            if (elementViewModel.elementCount == null) {
                elementViewModel.elementCount = new MutableLiveData<>();
            }
            ElementoDaoImpl elementDao = (ElementoDaoImpl) elementViewModel.elementDao;
            Objects.requireNonNull(elementDao);
            // One declared argument, for the single ? placeholder.
            RoomSQLiteQuery placeQuery = RoomSQLiteQuery.acquire("SELECT COUNT(id_elemento) FROM elemento JOIN habitacion ON elemento.id_room = habitacion.id_habitacion WHERE habitacion.id_lugar IN (?)",
                    1);
            placeQuery.bindLong(1, selectedPlaceId);
            // The table list names both tables the JOIN reads.
            elementViewModel.elementCount = elementDao.database.getInvalidationTracker().createLiveData(new String[]{"elemento", "habitacion"}, false,
                    new ElementCountCall(elementDao, placeQuery));
            elementViewModel.elementCount.observe(this,
                    new DeletePlaceObserver(this));
        }
        return super.onOptionsItemSelected(item);
    }
}
