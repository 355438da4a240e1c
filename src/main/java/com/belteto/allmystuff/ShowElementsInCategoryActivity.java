/*
 * Shows the elements of one category, picked by an id read from the shared preference file, as a
 * one-column list that reloads itself whenever the lugares, habitacion, elemento or categoria
 * tables change. onCreate binds the toolbar title to CategoryViewModel, builds a Room query
 * filtered by that id, and feeds the live results to ElementListObserver together with the total,
 * value and empty views. Tapping a card stores the element id and the value 99 in preferences,
 * then opens either MoveStuffActivity or a settings popup. insertSpacedItems mixes nativeAds
 * entries into displayItems. Leaving by back or up calls a() on each nativeAds entry and reopens
 * HomeActivity.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.listeners.ActionBarTitleObserver;
import app.listeners.ElementListAddClickListener;
import app.listeners.ElementListObserver;
import app.listeners.ElementsMenuItemListener;
import app.cards.ElementAdapter;
import app.inventory.dao.CategoryElementsCallable;
import app.inventory.dao.ElementoDaoImpl;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.ElementViewModel;

import c.d.b.a.a.d_2;
import c.d.b.a.a.a0.b_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registered as the ElementAdapter action listener, so card taps arrive in onItemClick. onCreate
 * sets only recyclerView and loaderView. elementAdapter must be assigned before onItemClick or
 * insertSpacedItems run, or those calls throw NullPointerException.
 */
public class ShowElementsInCategoryActivity extends AppCompatActivity
        implements ElementAdapter.ElementActionListener {

    public RecyclerView recyclerView;
    public ImageView loaderView;
    public ElementAdapter elementAdapter;
    public static int adsToLoad = 1;
    public d_2 adLoader;
    /**
     * Both lists start empty. insertSpacedItems merges nativeAds into displayItems in place.
     */
    public List<b_2> nativeAds = new ArrayList<>();
    public ArrayList<Object> displayItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_elements_category);

        // Get resources views
        ImageView emptyView = findViewById(R.id.activity_category_elements_empty_view);
        loaderView = findViewById(R.id.activity_category_elements_loader);

        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.activity_show_elements_category_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Find total fields
        TextView totalTextView = findViewById(R.id.activity_show_elements_category_total);
        TextView valueTextView = findViewById(R.id.activity_show_elements_category_value);

        // Find and set up the FAB
        FloatingActionButton fab = findViewById(R.id.activity_show_elements_category_fab);
        fab.setOnClickListener(new ElementListAddClickListener(this));

        // Load the current Category when the view is loaded
        // Get selected Category from SharedPreference
        SharedPreferences sharedPreference = getSharedPreferences
                ("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        // Falls back to id 1 when no category id has been stored, so the query below is always
        // bound to some id.
        int categoryId = sharedPreference.getInt
                (getString(R.string.shared_preference_category), 1);

        // Load selected Category
        CategoryViewModel categoryViewModel =
                new ViewModelProvider(this).get(CategoryViewModel.class);
        // loadCategory runs before the null check. If it leaves category unset, an empty
        // MutableLiveData stands in so the observe call cannot fail on null.
        categoryViewModel.loadCategory(categoryId);

        // Observe changes on Category info
        if (categoryViewModel.category == null) {
            categoryViewModel.category = new MutableLiveData<>();
        }
        // The observer is tied to this activity's lifecycle, so it gets updates only while the
        // activity is started and is removed when it is destroyed.
        categoryViewModel.category.observe(this, new ActionBarTitleObserver(this));

        // Prepare RecyclerView of elements
        recyclerView = findViewById(R.id.activity_show_elements_category_element_recycler);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid a single-column list.
        RecyclerView.LayoutManager layoutManager =
                new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        ElementViewModel elementViewModel = new ViewModelProvider(this).get(ElementViewModel.class);
        if (elementViewModel.elements == null) {
            elementViewModel.elements = new MutableLiveData<>();
        }

        // Query the elements of the selected Category
        ElementoDaoImpl elementDao = (ElementoDaoImpl) elementViewModel.elementDao;
        // One placeholder is declared. bindLong counts from 1, so index 1 fills it with the
        // category id, and IN (?) with one value matches only that id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM elemento WHERE elemento.id_categoria IN (?)", 1);
        query.bindLong(1, categoryId);

        // Observe changes on the element info
        elementViewModel.elements = elementDao.database.getInvalidationTracker().createLiveData(
                new String[]{"lugares", "habitacion", "elemento", "categoria"}, true,
                new CategoryElementsCallable(elementDao, query));
        // ElementListObserver gets the total, value and empty views plus the preferences, so each
        // list update can drive those fields.
        elementViewModel.elements.observe(this, new ElementListObserver(this, totalTextView,
                sharedPreference, valueTextView, emptyView));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed through onBackPressed so it gets the same cleanup and
        // HomeActivity navigation as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View view, int position) {

        SharedPreferences sharedPreference = getSharedPreferences
                ("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        // One editor carries both writes and is also passed to ElementsMenuItemListener for later
        // edits. apply() updates the in-memory preferences at once and writes to disk in the
        // background.
        SharedPreferences.Editor shEditor = sharedPreference.edit();
        shEditor.putInt
                (getString(R.string.shared_preference_element),
                        elementAdapter.getElementItem(position).element.id);
        shEditor.putInt
                (getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50),
                        99);
        shEditor.apply();

        // The move button opens MoveStuffActivity. Any other tapped view gets the settings popup
        // anchored to that view.
        if (view.getId() == R.id.element_move_button){

            Intent intent = new Intent(ShowElementsInCategoryActivity.this, MoveStuffActivity.class);
            startActivity(intent);

        } else {

            PopupMenu popMenu = new PopupMenu(ShowElementsInCategoryActivity.this, view);
            ElementsMenuItemListener menuItemListener
                    = new ElementsMenuItemListener(ShowElementsInCategoryActivity.this, shEditor);
            popMenu.setOnMenuItemClickListener(menuItemListener);
            popMenu.setGravity(Gravity.TOP);
            popMenu.inflate(R.menu.elements_settings);
            popMenu.show();

        }
    }

    // Inserts the items into the display list at regular intervals
    public final void insertSpacedItems() {
        if (nativeAds.size() <= 0) {
            return;
        }

        // Example: 10 display items and 2 nativeAds entries give spacing 1 + 10/2 = 6. Entries go
        // in at index 3 (size becomes 11) and index 9 (size 12), leaving five original items
        // between them. Spacing uses the size before insertion, and the division rounds down.
        int insertIndex = 3;
        int adsSize = nativeAds.size();
        int spacing = 1 + displayItems.size() / adsSize;

        // Lists of three items or fewer get no insertions, but the adapter is still refreshed.
        if (displayItems.size() > insertIndex) {
            for (b_2 item : nativeAds) {
                // An index equal to the current size is allowed and appends at the end. Beyond
                // that the loop stops and the remaining entries are not inserted.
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

        // The base back handling runs first. finish() at the end removes this screen after
        // HomeActivity is started, so going back from HomeActivity does not return here.
        super.onBackPressed();

        // nativeAds is public and may have been set to null. a() runs on each item before leaving.
        if(nativeAds != null) {
            for (b_2 item : nativeAds) {
                item.a();
            }
        }
        // Generate Intent for HomeActivity
        Intent intent = new Intent(getBaseContext(), HomeActivity.class);
        // This screen sends tabToLoad 2 to HomeActivity; the room screen sends 1.
        intent.putExtra("tabToLoad", 2);
        startActivity(intent);
        finish();
    }
}
