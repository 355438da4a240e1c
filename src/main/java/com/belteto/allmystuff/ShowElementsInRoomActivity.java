/*
 * Shows the elements of one room, picked by an id read from the shared preference file, under a
 * collapsing header that RoomHeaderBinder fills from RoomViewModel. The element list comes from a
 * Room query on id_room wrapped in LiveData that reloads when the lugares, habitacion, elemento or
 * categoria tables change, and RoomElementsListLoader consumes it along with the total, value and
 * empty views. Card taps save the element id and the value 99 before opening MoveStuffActivity or
 * a settings popup. insertSpacedItems interleaves nativeAds entries into displayItems. Back or up
 * calls a() on each nativeAds entry and returns to HomeActivity.
 */
package com.belteto.allmystuff;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.listeners.ElementListAddClickListener;
import app.listeners.ElementsMenuItemListener;
import app.listeners.RoomElementsListLoader;
import app.listeners.RoomHeaderBinder;
import app.cards.ElementAdapter;
import app.inventory.dao.RoomElementsCallable;
import app.inventory.dao.ElementoDaoImpl;
import app.viewmodel.ElementViewModel;
import app.viewmodel.RoomViewModel;

import c.d.b.a.a.d_2;
import c.d.b.a.a.a0.b_2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the ElementAdapter action listener. Only recyclerView and loaderView are set in
 * onCreate, so elementAdapter must be assigned before onItemClick or insertSpacedItems run, or
 * those calls throw NullPointerException.
 */
public class ShowElementsInRoomActivity extends AppCompatActivity
implements ElementAdapter.ElementActionListener {

    public RecyclerView recyclerView;
    public ImageView loaderView;
    public ElementAdapter elementAdapter;
    public static int adsToLoad = 1;
    public d_2 adLoader;
    /**
     * Both lists start empty. insertSpacedItems inserts nativeAds entries into displayItems in
     * place.
     */
    public List<b_2> nativeAds = new ArrayList<>();
    public ArrayList<Object> displayItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_elements_room);

        // Get resources views
        ImageView emptyView = findViewById(R.id.activity_room_elements_empty_view);
        loaderView = findViewById(R.id.activity_room_elements_loader);

        // Setup the toolbar
        Toolbar toolbar = findViewById(R.id.activity_show_elements_room_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Collapsing toolbar
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.activity_show_elements_room_collapsing);
        // With its title enabled, the collapsing layout draws the title itself. RoomHeaderBinder
        // later receives this layout together with the header image.
        collapsingToolbar.setTitleEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Room image
        ImageView headerView = findViewById(R.id.activity_show_elements_room_image);

        // Room data views
        TextView totalTextView = findViewById(R.id.activity_show_elements_total);
        TextView valueTextView = findViewById(R.id.activity_show_elements_value);

        // Add Element FAB
        FloatingActionButton fab = findViewById(R.id.activity_show_elements_room_fab);
        fab.setOnClickListener(new ElementListAddClickListener(this));

        // Get selected Room from SharedPreferences
        SharedPreferences sharedPreferenceRoom = getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        // Defaults to room id 1 when none has been stored.
        final int roomId = sharedPreferenceRoom.getInt
                (getString(R.string.shared_preference_room), 1);

        // Load selected Room Data
        RoomViewModel roomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        // loadRoom is called before the null check. If room is still null afterwards, an empty
        // MutableLiveData is put in place so observe below does not fail.
        roomViewModel.loadRoom(roomId);

        // Observe changes on the selected Room
        if (roomViewModel.room == null) {
            roomViewModel.room = new MutableLiveData<>();
        }
        // Observation follows this activity's lifecycle, so header updates reach the views only
        // while the activity is started.
        roomViewModel.room.observe(this, new RoomHeaderBinder(this,
                headerView, collapsingToolbar));

        // Create and prepare RecyclerView for the elements list
        recyclerView = findViewById(R.id.activity_show_elements_rooms_element_recycler);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 gives a single-column list.
        RecyclerView.LayoutManager layoutManager =
                new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        ElementViewModel elementViewModel = new ViewModelProvider(this).get(ElementViewModel.class);
        if (elementViewModel.elements == null) {
            elementViewModel.elements = new MutableLiveData<>();
        }

        // Query the elements of the selected Room
        ElementoDaoImpl elementDao = (ElementoDaoImpl) elementViewModel.elementDao;
        // bindLong index 1 fills the single placeholder with the room id. IN (?) with one value
        // acts as an equality test on id_room.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM elemento WHERE elemento.id_room IN (?)", 1);
        query.bindLong(1, roomId);

        // Observe changes on the element list
        elementViewModel.elements = elementDao.database.getInvalidationTracker().createLiveData(
                new String[]{"lugares", "habitacion", "elemento", "categoria"}, true,
                new RoomElementsCallable(elementDao, query));
        // RoomElementsListLoader receives the total, value and empty views and the preferences, so
        // list changes update those fields.
        elementViewModel.elements.observe(this, new RoomElementsListLoader(this,
                totalTextView, sharedPreferenceRoom, valueTextView, emptyView));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed to reuse its cleanup and HomeActivity navigation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View view, final int position) {

        SharedPreferences sharedPreference = getSharedPreferences
                ("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        // The same editor holds both values and is passed to ElementsMenuItemListener. apply()
        // makes the values visible in memory immediately and saves them asynchronously.
        SharedPreferences.Editor shEditor = sharedPreference.edit();
        shEditor.putInt
                (getString(R.string.shared_preference_element),
                        elementAdapter.getElementItem(position).element.id);
        shEditor.putInt
                (getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50),
                        99);
        shEditor.apply();

        // Only the move button opens MoveStuffActivity. Every other view gets a popup anchored to
        // itself.
        if (view.getId() == R.id.element_move_button){

            Intent intent = new Intent(ShowElementsInRoomActivity.this, MoveStuffActivity.class);
            startActivity(intent);

        } else {

            PopupMenu popMenu = new PopupMenu(ShowElementsInRoomActivity.this, view);
            ElementsMenuItemListener menuItemListener = new ElementsMenuItemListener(ShowElementsInRoomActivity.this, shEditor);
            popMenu.setOnMenuItemClickListener(menuItemListener);
            popMenu.setGravity(Gravity.TOP);
            popMenu.inflate(R.menu.elements_settings);
            popMenu.show();

        }
    }

    // Inserts the items into the display list at regular intervals
    public final void insertSpacedItems() {

        // An empty nativeAds list returns before the adapter refresh.
        if (nativeAds.size() <= 0) {
            return;
        }

        // Example: 7 items and 3 nativeAds entries give spacing 1 + 7/3 = 3. Entries land at index
        // 3 (size 8), 6 (size 9) and 9, which equals the size, so the last one is appended (size
        // 10).
        int insertIndex = 3;
        int adsSize = nativeAds.size();
        int spacing = 1 + displayItems.size() / adsSize;

        // With three items or fewer nothing is inserted, yet refreshItems still runs.
        if (displayItems.size() > insertIndex) {
            for (b_2 item : nativeAds) {
                // Once the next index passes the current size, the remaining entries are dropped
                // for this call.
                if (insertIndex > displayItems.size()) {
                    break;
                }
                displayItems.add(insertIndex, item);
                insertIndex = insertIndex + spacing;
            }
        }

        elementAdapter.refreshItems();
    }

    @Override
    public void onBackPressed(){
        // The base back handling runs before the cleanup. finish() after startActivity removes
        // this screen from the back stack.
        super.onBackPressed();

        // nativeAds is public and can be reassigned to null. a() is called on each item.
        if(nativeAds != null) {
            for (b_2 item : nativeAds) {
                item.a();
            }
        }
        Intent intent = new Intent(getBaseContext(), HomeActivity.class);
        // tabToLoad 1 is sent here, while the category screen sends 2.
        intent.putExtra("tabToLoad", 1);
        startActivity(intent);
        finish();
    }
}
