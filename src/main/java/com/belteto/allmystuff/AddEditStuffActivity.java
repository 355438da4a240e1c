/*
 * Screen for creating a new element or updating a stored one, with text fields, category, room and
 * container spinners, size and age seek bars, a quantity counter and a photo. In onCreate it reads
 * the mode, the ids and a one-time container from shared preferences. Room LiveData queries are
 * then observed, and their observers fill the spinners and the id lists that map spinner positions
 * to ids; mode 99 also loads the element into the form. Saving in mode 10 inserts on the disk
 * executor; any other mode updates through Storage and may first query the element's contents. A
 * photo takes a permission check, the picker, then Storage.pickedPicture, and a newly picked file
 * is deleted when the screen is left by back or Up.
 */
package com.belteto.allmystuff;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import app.listeners.AddEditContainerSpinnerLoader;
import app.listeners.AddEditSpinnerLoader;
import app.listeners.CancelDialogListener;
import app.listeners.CategorySpinnerObserver;
import app.listeners.AddContainerSpinnerObserver;
import app.listeners.EditStuffDataObserver;
import app.listeners.StuffKeyboardVisibilityListener;
import app.listeners.ContainerSwitchCheckedListener;
import app.listeners.StuffSaveObserver;
import app.storage.Storage;
import app.storage.tasks.ElementSaveTask;
import app.inventory.dao.ElementDao;
import app.inventory.dao.ElementListQuery;
import app.inventory.dao.ElementLoader;
import app.inventory.dao.ElementSummaryListQuery;
import app.inventory.dao.ElementSummaryRowsQuery;
import app.inventory.dao.ElementoDaoImpl;
import app.inventory.model.Element;
import app.drive.AppExecutors;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.ElementViewModel;
import app.viewmodel.RoomViewModel;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Add/Edit Elements Activity
 * To add an element, this Activity, is used with then R.id.save_element_button to create handle the
 * new entry to database on AppExecutor
 * To edit an element, this Activity, is used with then R.id.save_element_button to update the
 * element to database
 */
public class AddEditStuffActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Fallback for editMode when the preference is missing; with 0 onCreate neither loads an
     * element nor fills the container spinner, and a save click takes the update path of onClick.
     */
    public static final int defaultFlag = 0;
    // Request code of the storage permission asked for before picking a photo.
    public static final int REQUEST_CODE = 1512;
    public TextInputEditText nameInput, descriptionInput, trendInput, seriesInput, valueInput;
    public Spinner categorySpinner, roomSpinner, containerSpinner;
    public TextView quantityText;
    public SwitchCompat isContainerSwitch;
    public ImageView stuffImageView;
    /**
     * Ids in the same order as the entries of the category, room and container spinners. The
     * selection listeners turn a position straight into an id with get(position), so each list
     * must match its adapter entry for entry.
     */
    public ArrayList<Integer> categoryIds = new ArrayList<>();
    public ArrayList<Integer> roomIds = new ArrayList<>();
    public ArrayList<Integer> containerIds = new ArrayList<>();
    /**
     * roomId and categoryId follow the spinners; quantity is changed only by the minus and plus
     * buttons and is kept at 1 or more.
     */
    public int roomId, placeId, categoryId, quantity = 1;
    /**
     * containerId is the container chosen for the element, 0 meaning none; a non-zero
     * selectedContainerId makes an edit save look up the element's contents first.
     */
    public int containerId, selectedContainerId;
    public SeekBar sizeSeekBar, ageSeekBar;
    /**
     * Raw progress of the two seek bars, set to 1 in onCreate and then to each reported progress.
     */
    public int size, age;
    public SharedPreferences.Editor preferencesEditor;
    public SharedPreferences preferences;
    /**
     * Element to edit, read from preferences with 1 as default; bound into the load and container
     * queries of mode 99 and passed to the updated Element.
     */
    public int elementId;
    /**
     * imageUri is set only when a pick yields a new uri and names the file deleted on back or Up;
     * savedImageUri is what is shown and stored with the element.
     */
    public Uri imageUri, savedImageUri;
    public Integer observedValue;
    /**
     * Read in onCreate: 10 sets the screen up to create an element, 99 loads an existing one for
     * update.
     */
    public int editMode = defaultFlag;

    // Shows the picked image and keeps its uri
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 234 is the request code onPickImage and onRequestPermissionsResult use to start the
        // picker; any other code goes to the superclass.
        if (requestCode == 234) {
            // A pick that copies nothing returns the current uri, which may be the edited element's
            // photo: that one is not made the file back and Up delete.
            Uri current = savedImageUri;
            savedImageUri = Storage.pickedPicture(savedImageUri, resultCode, data);
            if (savedImageUri != current)
                imageUri = savedImageUri;
            // savedImageUri is shown whatever came back, so when the pick leaves it unchanged the
            // earlier picture stays on screen.
            Glide.with(this).load(savedImageUri).placeholder(R.drawable.default_room)
                    .centerCrop()
                    .into(stuffImageView);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the cleanup below only touches the file system.
        // Only a picture picked during this visit is removed, since imageUri stays null otherwise.
        super.onBackPressed();
        if (imageUri != null) {
            // The file is built from the uri path; a uri without a path throws through
            // requireNonNull.
            File file = new File(Objects.requireNonNull(imageUri.getPath()));
            if (file.exists()) {
                if (file.delete()) {
                    System.out.println("file Deleted :" + imageUri.getPath());
                } else {
                    System.out.println("file not Deleted :" + imageUri.getPath());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both save paths read the same fields and parse the value the same way before building an
        // Element from the fields and spinner state.
        if (v.getId() == R.id.save_element_button) {
            // Mode 10 inserts a new element; every other mode, including the default 0, updates
            // elementId.
            if (editMode == 10) {
                String name = Objects.requireNonNull(nameInput.getText()).toString();
                String description = Objects.requireNonNull(descriptionInput.getText()).toString();
                String trend = Objects.requireNonNull(trendInput.getText()).toString();
                String serie = Objects.requireNonNull(seriesInput.getText()).toString();
                String value = Objects.requireNonNull(valueInput.getText()).toString();
                double realValue;
                // An empty value field saves 0; a text such as 12.5 is stored as 12.5.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        realValue = Double.parseDouble(value);
                    } catch (NumberFormatException e) {
                        // A value that is no number, such as a lone ".", keeps the screen open.
                        Toast.makeText(this.getApplicationContext(), R.string.msg_save_element_value, Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    realValue = 0;
                }
                boolean isContainer = isContainerSwitch.isChecked();
                // A name is required: with an empty one a message is shown, nothing is saved and
                // the screen stays open.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this.getApplicationContext(), R.string.msg_save_element, Toast.LENGTH_LONG).show();
                } else {
                    // No id is passed, so the new row gets its id from the insert. String.valueOf
                    // turns a null savedImageUri into the text null.
                    Element elementoToSave = new Element(roomId, categoryId, name, description, trend, serie, quantity, isContainer, containerId, size, age, realValue, String.valueOf(savedImageUri));

                    SharedPreferences.Editor editor = this.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE).edit();
                    ElementDao elementDao = AllMyStuffDatabase.getInstance(this).elementDao();
                    // The insert runs on the disk executor with the preference editor and this
                    // activity; the toast and finish() below run at once and do not wait for it.
                    AppExecutors.getInstance().diskIO.execute(new ElementSaveTask(elementDao, elementoToSave, editor, this));

                    String bar_title_save = getResources().getString(R.string.bar_title_create_element);
                    String message_save = getResources().getString(R.string.msg_saved);
                    Toast.makeText(this.getApplicationContext(), bar_title_save + " " + message_save, Toast.LENGTH_LONG).show();
                    finish();
                }
            } else {
                String name = Objects.requireNonNull(nameInput.getText()).toString();
                String description = Objects.requireNonNull(descriptionInput.getText()).toString();
                String trend = Objects.requireNonNull(trendInput.getText()).toString();
                String serie = Objects.requireNonNull(seriesInput.getText()).toString();
                String value = Objects.requireNonNull(valueInput.getText()).toString();
                double realValue;
                if (!TextUtils.isEmpty(value)) {
                    try {
                        realValue = Double.parseDouble(value);
                    } catch (NumberFormatException e) {
                        // A value that is no number, such as a lone ".", keeps the screen open.
                        Toast.makeText(this.getApplicationContext(), R.string.msg_save_element_value, Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    realValue = 0;
                }
                boolean isContainer = isContainerSwitch.isChecked();
                // Contents of the edited element are looked up only when it is no longer marked as
                // a container, selectedContainerId is non-zero and a name is given. The rows reach
                // StuffSaveObserver asynchronously, and it closes the screen once they are handed
                // on, so finish() below waits for it.
                if (!isContainerSwitch.isChecked()) {
                    if (selectedContainerId != 0 && !TextUtils.isEmpty(name)) {
                        // ViewModelProvider keys on this activity, so this is the same
                        // ElementViewModel instance that onCreate uses; the contents query is kept
                        // in its containedElements.
                        final ElementViewModel checkElement2edit = new ViewModelProvider(this).get(ElementViewModel.class);
                        final int element2edit = elementId;
                        if (checkElement2edit.containedElements == null) {
                            checkElement2edit.containedElements = new MutableLiveData<>();
                        }
                        ElementoDaoImpl elementDao = (ElementoDaoImpl) checkElement2edit.elementDao;
                        // elements stored inside the edited element
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM elemento WHERE id_container IN (?)", 1);
                        query.bindLong(1, element2edit);
                        // createLiveData re-runs ElementListQuery whenever the elemento table
                        // changes and delivers the rows to StuffSaveObserver while this screen is
                        // active.
                        checkElement2edit.containedElements = elementDao.database.getInvalidationTracker()
                                .createLiveData(new String[]{"elemento"}, false, new ElementListQuery(elementDao, query));
                        checkElement2edit.containedElements.observe(this, new StuffSaveObserver(this));
                    }

                }
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this.getApplicationContext(), R.string.msg_save_element, Toast.LENGTH_LONG).show();
                } else {
                    // Passing elementId makes Storage update the existing row instead of adding
                    // one.
                    Element elementoToSave = new Element(elementId, roomId, categoryId, name, description, trend, serie, quantity, isContainer, containerId, size, age, realValue, String.valueOf(savedImageUri));
                    Storage.updateElement(this, elementoToSave);

                    String bar_title_save = getResources().getString(R.string.bar_title_create_element);
                    String message_save = getResources().getString(R.string.msg_updated);
                    Toast.makeText(this.getApplicationContext(), bar_title_save + " " + message_save, Toast.LENGTH_LONG).show();
                    // isContainer equals the switch state tested above and the name is non-empty
                    // here, so this finishes exactly when no contents query was started.
                    if (isContainer || selectedContainerId == 0) {
                        finish();
                    }
                }
            }

        } else if (v.getId() == R.id.save_stuff_image_fab) {
            onPickImage(v);
        } else if (v.getId() == R.id.save_element_remove) {
            // Minus stops at 1: with quantity 1 nothing changes, with 3 the counter shows 2.
            if (quantity > 1)
                quantityText.setText(String.valueOf(quantity -= 1));
        } else if (v.getId() == R.id.save_element_add) {
            // Plus has no upper bound.
            quantityText.setText(String.valueOf(quantity += 1));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_stuff);
        final Toolbar toolbar = findViewById(R.id.activity_edit_stuff_toolbar);
        setSupportActionBar(toolbar);
        CollapsingToolbarLayout toolBarLayout;
        toolBarLayout = findViewById(R.id.activity_edit_stuff_collapsing);
        // The collapsing layout and the action bar both hide their titles, and no Up arrow is
        // shown.
        toolBarLayout.setTitleEnabled(false);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        nameInput = findViewById(R.id.save_Element_name);
        descriptionInput = findViewById(R.id.save_element_description);
        trendInput = findViewById(R.id.save_element_trend);
        seriesInput = findViewById(R.id.save_element_series);
        valueInput = findViewById(R.id.save_element_value);
        stuffImageView = findViewById(R.id.addElement_imageView);
        try {

            // savedImageUri is still null at this point, so the default picture is what appears
            // until a pick is made.
            Glide.with(this).load(savedImageUri).placeholder(R.drawable.default_stuff)
                    .centerCrop()
                    .into(stuffImageView);

        } catch (SecurityException e) {
            // If loading throws SecurityException, the default drawable itself is loaded in place
            // of the uri.
            Glide.with(this).load(R.drawable.default_stuff).placeholder(R.drawable.default_stuff)
                    .centerCrop()
                    .into(stuffImageView);
        }

        quantityText = findViewById(R.id.save_element_quantity);
        quantityText.setText(String.valueOf(quantity));
        Button remove = findViewById(R.id.save_element_remove);
        remove.setOnClickListener(this);
        Button add = findViewById(R.id.save_element_add);
        add.setOnClickListener(this);
        Button saveElement_btn = findViewById(R.id.save_element_button);
        saveElement_btn.setOnClickListener(this);
        FloatingActionButton stuffImage = findViewById(R.id.save_stuff_image_fab);
        stuffImage.setOnClickListener(this);
        final View activityRootView = findViewById(R.id.activity_edit_stuff_scrollView);
        // Keyboard visibility is tracked through layout changes of the scroll view.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new StuffKeyboardVisibilityListener(this, activityRootView));

        ViewModelProvider categorySelected = new ViewModelProvider(this);
        ViewModelProvider roomSelected = new ViewModelProvider(this);
        final RoomViewModel rooms = roomSelected.get(RoomViewModel.class);
        final CategoryViewModel categories = categorySelected.get(CategoryViewModel.class);

        sizeSeekBar = findViewById(R.id.save_element_seekBar_size);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        // size and age start at 1 whatever the bars show, until a bar reports progress.
        size = 1;
        ageSeekBar = findViewById(R.id.save_element_seekBar_age);
        ageSeekBar.setOnSeekBarChangeListener(this);
        age = 1;

        final Context context = getApplicationContext();
        preferences = context.getSharedPreferences(
                "SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        // Mode and ids are read once per creation; missing keys give mode 0 and ids of 1.
        editMode = preferences.getInt(getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), defaultFlag);
        elementId = preferences.getInt(getString(R.string.shared_preference_element), 1);
        placeId = preferences.getInt(getString(R.string.shared_preference_place), 1);
        roomId = preferences.getInt(getString(R.string.shared_preference_room), 1);
        categoryId = preferences.getInt(getString(R.string.shared_preference_category), 1);
        categorySpinner = findViewById(R.id.save_element_category_spinner);
        final CategorySpinnerObserver categoriesSpinner = new CategorySpinnerObserver(this);
        categories.getCategories().observe(this, categoriesSpinner);
        categorySpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        // Maps the chosen position to its id through categoryIds, filled by
                        // CategorySpinnerObserver.
                        categoryId = categoryIds.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // With no selection the category falls back to the one stored in
                        // preferences.
                        categoryId = preferences.getInt(getString(R.string.shared_preference_category), 1);
                    }
                });
        roomSpinner = findViewById(R.id.save_element_room_spinner);
        // showing the rooms of the current place
        final AddEditSpinnerLoader spinnerListener = new AddEditSpinnerLoader(this);
        // Only rooms of placeId are offered; AddEditSpinnerLoader receives the summaries.
        rooms.getRoomSummaries(placeId).observe(this, spinnerListener);
        roomSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        roomId = roomIds.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        roomId = preferences.getInt(getString(R.string.shared_preference_room), 1);
                    }
                });
        containerId = preferences.getInt(getString(R.string.shared_preference_container), 0);
        // The container is taken once, so a later add from another screen does not land in it.
        preferences.edit().putInt(getString(R.string.shared_preference_container), 0).apply();
        containerSpinner = findViewById(R.id.save_element_container_spinner);
        final ElementViewModel containers = new ViewModelProvider(this).get(ElementViewModel.class);
        containerSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        // Any entry past the first clears the container switch, so an element put
                        // into a container is not also marked as one; the first entry leaves the
                        // switch as it is.
                        containerId = containerIds.get(position);
                        if (position != 0)
                            isContainerSwitch.setChecked(false);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // No selection means the element goes into no container.
                        containerId = 0;
                    }
                });

        isContainerSwitch = findViewById(R.id.save_element_is_container);
        final ContainerSwitchCheckedListener checkedChangeListener = new ContainerSwitchCheckedListener(this);
        // Changes of the container switch are handled by ContainerSwitchCheckedListener, which
        // gets this activity.
        isContainerSwitch.setOnCheckedChangeListener(checkedChangeListener);

        // Only modes 10 and 99 load container entries; in any other mode the container spinner
        // stays empty and no element is loaded.
        if (editMode == 10) {
            saveElement_btn.setText(R.string.btn_create_element);
            int place = placeId;
            if (containers.placeContainers == null) {
                containers.placeContainers = new MutableLiveData<>();
            }
            ElementoDaoImpl elementDao = (ElementoDaoImpl) containers.elementDao;
            // all containers of the current place
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id_elemento AS elementId, nombre_elemento AS elementName FROM elemento JOIN habitacion ON elemento.id_room = habitacion.id_habitacion WHERE is_container = 1 AND habitacion.id_lugar IN (?)", 1);
            query.bindLong(1, place);
            final AddContainerSpinnerObserver addEditListener =
                    new AddContainerSpinnerObserver(this);
            containers.placeContainers = elementDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"elemento", "habitacion"}, false, new ElementSummaryListQuery(elementDao, query));
            containers.placeContainers.observe(this, addEditListener);
        } else if (editMode == 99) {
            saveElement_btn.setText(R.string.btn_update_element);
            final int element2edit = elementId;
            final ElementViewModel element2editViewModel = new ViewModelProvider(this).get(ElementViewModel.class);
            if (element2editViewModel.editElement == null) {
                element2editViewModel.editElement = new MutableLiveData<>();
            }
            ElementoDaoImpl elementDao = (ElementoDaoImpl) element2editViewModel.elementDao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM elemento WHERE id_elemento IN (?)", 1);
            query.bindLong(1, element2edit);
            element2editViewModel.editElement = elementDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"elemento"}, false, new ElementLoader(elementDao, query));
            // EditStuffDataObserver receives the loaded element and refreshes it again whenever
            // the elemento table changes.
            element2editViewModel.editElement.observe(this, new EditStuffDataObserver(this));
            int place = placeId;
            final int element2editId = elementId;
            if (containers.placeContainers == null) {
                containers.placeContainers = new MutableLiveData<>();
            }
            ElementoDaoImpl containerDao = (ElementoDaoImpl) containers.elementDao;
            // containers of the current place, leaving out the edited element and its own container
            RoomSQLiteQuery containerQuery = RoomSQLiteQuery.acquire("SELECT id_elemento AS elementId, nombre_elemento AS elementName FROM elemento JOIN habitacion ON elemento.id_room = habitacion.id_habitacion WHERE is_container = 1 AND elemento.id_elemento != ? AND elemento.id_container != ? AND habitacion.id_lugar IN (?)", 3);
            long editId = element2editId;
            // The three placeholders bind in order: editing element 7 in place 2 binds 7, 7 and 2.
            containerQuery.bindLong(1, editId);
            containerQuery.bindLong(2, editId);
            containerQuery.bindLong(3, place);
            final AddEditContainerSpinnerLoader editContainerSpinner =
                    new AddEditContainerSpinnerLoader(this);
            containers.placeContainers = containerDao.database.getInvalidationTracker()
                    .createLiveData(new String[]{"elemento", "habitacion"}, false, new ElementSummaryRowsQuery(containerDao, containerQuery));
            // AddEditContainerSpinnerLoader receives the rows, refreshed on changes to either
            // table.
            containers.placeContainers.observe(this, editContainerSpinner);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up item deletes the same newly picked file as back does, then default handling runs.
        if (item.getItemId() == android.R.id.home) {
            if (imageUri != null) {
                File file = new File(Objects.requireNonNull(imageUri.getPath()));
                if (file.exists()) {
                    if (file.delete()) {
                        System.out.println("file Deleted :" + imageUri.getPath());
                    } else {
                        System.out.println("file not Deleted :" + imageUri.getPath());
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // Asks for the storage permission, then opens the image picker
    public void onPickImage(View view) {
        // Without the storage permission a request is made, and its answer arrives in
        // onRequestPermissionsResult under REQUEST_CODE.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // The rationale case is only logged; the request below is made either way.
                System.out.println("rationale ask");
            }
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
        } else {
            // With the permission already granted, the picker intent from Storage starts at once
            // under 234.
            Intent intent = Storage.pickPictureIntent(this);
            startActivityForResult(intent, 234);
        }
    }

    // Opens the image picker once the storage permission is granted
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are only passed to the superclass.
        if (requestCode == REQUEST_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = Storage.pickPictureIntent(this);
                startActivityForResult(intent, 234);
            } else {
                // On refusal a closable dialog explains why the picker did not open.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setCancelable(true);
                alertDialog.setMessage(getString(R.string.msg_pick_image_explanation_on_negative));
                alertDialog.setPositiveButton(getString(R.string.btn_close), CancelDialogListener.INSTANCE);
                alertDialog.create().show();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any seek bar other than the size one counts as age; progress is stored as reported, 0
        // included.
        if (seekBar.getId() == R.id.save_element_seekBar_size)
            size = progress;
        else
            age = progress;
    }

    /**
     * Both touch callbacks are empty: values are taken from onProgressChanged alone.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
