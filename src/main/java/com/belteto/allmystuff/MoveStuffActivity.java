/*
 * Lets the user move one element, together with the rows stored inside it, to a room picked
 * through two linked spinners. onCreate reads the element id from shared preferences, starts live
 * queries for the element rows and for the list of places, and hands their results to observers
 * built around this activity. Picking a place runs loadRooms, which observes that place's rooms
 * and wires the room spinner. The chosen ids stay in fields that onClick reads when Accept is
 * pressed, to rewrite the rows held in elements through Storage and then open the home screen.
 */
package com.belteto.allmystuff;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.MutableLiveData;

import app.listeners.MoveRoomSpinnerObserver;
import app.listeners.MoveStuffItemsObserver;
import app.listeners.MoveStuffSpinnerObserver;
import app.inventory.dao.ElementoDaoImpl;
import app.inventory.dao.ElementsWithRelationsCallable;
import app.inventory.dao.PlaceDaoImpl;
import app.inventory.dao.PlaceSummaryListQuery;
import app.inventory.model.Element;
import app.db.relation.ElementDetails;
import app.storage.Storage;
import app.viewmodel.ElementViewModel;
import app.viewmodel.PlaceViewModel;
import app.viewmodel.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

public class MoveStuffActivity extends AppCompatActivity implements View.OnClickListener {

    //Views
    public ImageView elementImage;
    public TextView elementNameView;
    public TextView placeNameView;
    public TextView roomNameView;
    public Spinner placeSpinner;
    public Spinner roomSpinner;

    //Selected ids
    public int elementId;
    public int selectedPlaceId;
    public int selectedRoomId;

    /**
     * Both arrays are indexed by spinner position in the item-selected listeners. Each must
     * therefore hold one id per shown entry, in the same order, before a selection event fires.
     */
    public int[] placeIds;
    public int[] roomIds;
    /**
     * Rows read by onClick. Index 0 is used whenever there is at most one row, so Accept requires
     * at least one row to be present.
     */
    public List<ElementDetails> elements = new ArrayList<>();

    //Element image
    public Uri imageUri;

    /**
     *
     * @param savedInstanceState State
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_stuff);

        //Element views
        elementNameView = findViewById(R.id.move_element_name);
        placeNameView = findViewById(R.id.move_element_place_name);
        roomNameView = findViewById(R.id.move_element_room_name);
        elementImage = findViewById(R.id.activity_move_element_image);

        final Button acceptButton = findViewById(R.id.button_accept_move);
        // Accept and Cancel share onClick, which tells them apart by view id.
        acceptButton.setOnClickListener(this);

        final Button cancelButton = findViewById(R.id.button_cancel_move);
        cancelButton.setOnClickListener(this);

        //Get element id from shared preferences
        elementId = this
                .getApplicationContext()
                .getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE)
                .getInt(this.getString(R.string.shared_preference_element), 1);

        // The element id read above falls back to 1 when no value is stored under the preference
        // key. The view model outlives configuration changes, but its elementList is replaced
        // below on every onCreate.
        final ElementViewModel model = new ViewModelProvider(this).get(ElementViewModel.class);

        //Element itself and the elements stored inside it
        if (model.elementList == null) {
            model.elementList = new MutableLiveData<>();
        }
        final ElementoDaoImpl elementDao = (ElementoDaoImpl) model.elementDao;
        // Matches the element itself by id_elemento and every row whose id_container is that
        // element, so a container yields itself plus its direct contents. For element 7, both
        // placeholders are bound to 7, which is why the acquire size is 2.
        final RoomSQLiteQuery elementQuery = RoomSQLiteQuery.acquire(
                "SELECT * FROM elemento WHERE elemento.id_elemento = ? OR elemento.id_container = ?", 2);
        elementQuery.bindLong(1, elementId);
        elementQuery.bindLong(2, elementId);
        // The invalidation-tracked live data re-runs the callable whenever any of the four listed
        // tables changes. The true flag runs the query inside a transaction.
        model.elementList = elementDao.database.getInvalidationTracker().createLiveData(
                new String[]{"lugares", "habitacion", "elemento", "categoria"}, true,
                new ElementsWithRelationsCallable(elementDao, elementQuery));
        // The observation is tied to this activity's lifecycle, so results are delivered only
        // while it is at least started.
        model.elementList.observe(this, new MoveStuffItemsObserver(this));

        placeSpinner = this.findViewById(R.id.move_element_place_spinner);
        roomSpinner = this.findViewById(R.id.move_element_room_spinner);

        final PlaceViewModel placeViewModel = new ViewModelProvider(this).get(PlaceViewModel.class);

        if (placeViewModel.placeSummaries == null) {
            placeViewModel.placeSummaries = new MutableLiveData<>();
        }
        final PlaceDaoImpl placeDao = (PlaceDaoImpl) placeViewModel.placeDao;
        // The query has no placeholders, so the acquire size is 0. The aliases expose the columns
        // as placeId and placeName.
        final RoomSQLiteQuery placeQuery = RoomSQLiteQuery.acquire(
                "SELECT id_lugar AS placeId, nombre_lugar AS placeName FROM lugares", 0);
        // Only lugares is tracked, so only changes to places refresh this list. False runs the
        // query outside a transaction.
        placeViewModel.placeSummaries = placeDao.database.getInvalidationTracker().createLiveData(
                new String[]{"lugares"}, false, new PlaceSummaryListQuery(placeDao, placeQuery));
        placeViewModel.placeSummaries.observe(this, new MoveStuffSpinnerObserver(this));

        // Selecting a place stores its id by spinner position and reloads the rooms for it.
        placeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Selected item
                selectedPlaceId = placeIds[position];
                loadRooms();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // When the selection clears, the first place is taken as the default, which needs
                // placeIds to have at least one entry.
                selectedPlaceId = placeIds[0];
                loadRooms();
            }
        });
    }

    /**
     * Observes the room summaries for the current selectedPlaceId and rewires the room spinner's
     * listener. Each call adds a fresh observer for the place chosen at that moment.
     */
    public void loadRooms() {
        final RoomViewModel roomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        roomViewModel.getRoomSummaries(selectedPlaceId).observe(this, new MoveRoomSpinnerObserver(this));

        roomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Selected item
                selectedRoomId = roomIds[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first room id, so roomIds needs at least one entry when the
                // selection clears.
                selectedRoomId = roomIds[0];
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Any view other than the two buttons takes the last branch, which goes home like Accept
        // but saves nothing.
        final int pressedButton = v.getId();

        // With more than one row, each row is rewritten with selectedRoomId and keeps its own
        // containerId, so contents stay inside their container as it moves. Otherwise only the
        // first row is rewritten, with containerId 0, which takes it out of its container.
        if(pressedButton == R.id.button_accept_move) {
            String stuffTitle;
            //Update element
            if(elements.size()>1){

                // Every copy keeps all stored fields except the room, which becomes
                // selectedRoomId. A container holding two items therefore has three rows rewritten
                // with the new room.
                for(int i = 0; i<elements.size(); i++){
                    //Update all elements inside a furniture
                    Storage.updateElement(this,
                            new Element(elements.get(i).element.id, selectedRoomId,
                                    elements.get(i).element.categoryId, elements.get(i).element.name,
                                    elements.get(i).element.description, elements.get(i).element.brand,
                                    elements.get(i).element.serial, elements.get(i).element.quantity,
                                    elements.get(i).element.isContainer, elements.get(i).element.containerId,
                                    elements.get(i).element.size, elements.get(i).element.age,
                                    elements.get(i).element.price, elements.get(i).element.imageUri));
                }

            } else {
                //Update the element detached from its container
                Storage.updateElement(this,
                        new Element(elements.get(0).element.id, selectedRoomId,
                                elements.get(0).element.categoryId, elements.get(0).element.name,
                                elements.get(0).element.description, elements.get(0).element.brand,
                                elements.get(0).element.serial, elements.get(0).element.quantity,
                                elements.get(0).element.isContainer, 0,
                                elements.get(0).element.size, elements.get(0).element.age,
                                elements.get(0).element.price, elements.get(0).element.imageUri));
            }

            // The toast text joins two string resources with a single space.
            stuffTitle = getResources().getString(R.string.bar_title_create_element);
            stuffTitle += " " + getResources().getString(R.string.msg_updated);
            Toast.makeText(getApplicationContext(),stuffTitle, Toast.LENGTH_LONG).show();
            //Load home activity
            Intent home = new Intent(this.getBaseContext(), HomeActivity.class);
            // Passes 0 under the tabToLoad key. Finishing after startActivity removes this screen,
            // so Back from home does not return to it.
            home.putExtra("tabToLoad", 0);
            startActivity(home);
            finish();

        } else if(pressedButton == R.id.button_cancel_move) {
            //Destroy activity
            finish();
        } else {
            //Redirect to the home activity
            Intent home = new Intent(this.getBaseContext(), HomeActivity.class);
            home.putExtra("tabToLoad", 0);
            startActivity(home);
            finish();
        }
    }
}
