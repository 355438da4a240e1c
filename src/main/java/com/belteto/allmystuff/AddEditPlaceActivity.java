/*
 * Creates a place or edits an existing one, from a name, location, description and an optional
 * picture picked from external storage. onCreate reads a mode and a place id from the shared
 * preference file: mode 0 sends the user back to HomeActivity, 10 prepares an empty form, and 99
 * observes the stored place through a view model so that PlaceLoadObserver can fill the form. The
 * image flow spans several callbacks. onPickImage asks for read permission with request code 1512,
 * and onRequestPermissionsResult starts the picker once access is granted. onActivityResult takes
 * the picker's result under code 234 and stores the URI in both image fields. Saving writes the
 * place together with a default room, or queues an update task; leaving by Up or Back deletes the
 * file behind imageUri.
 */
package com.belteto.allmystuff;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.DismissDialogListener;
import app.listeners.PlaceKeyboardVisibilityListener;
import app.listeners.PlaceLoadObserver;
import app.drive.AppExecutors;
import app.storage.Storage;
import app.storage.tasks.PlaceUpdateTask;
import app.inventory.dao.PlaceDao;
import app.inventory.model.Place;
import app.inventory.model.Room;
import app.viewmodel.PlaceViewModel;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.Objects;

public class AddEditPlaceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared default for the mode and place id; as a mode it means no request was stored.
     */
    public static final int NO_VALUE = 0;
    public TextInputEditText nameInput;
    public TextInputEditText locationInput;
    public TextInputEditText descriptionInput;
    public ImageView placeImage;
    /**
     * Holds the URI shown in the image view and stored with the place; it stays null until a
     * picture is picked.
     */
    public Uri pickedImageUri;
    /**
     * Set only after a pick, so the Up and Back handlers delete a file only when this screen
     * picked one.
     */
    public Uri imageUri;
    public int placeId = NO_VALUE;
    public int mode = NO_VALUE;
    public SharedPreferences prefs;
    public SharedPreferences.Editor preferencesEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_edit_place);

        final Toolbar toolbar = findViewById(R.id.activity_edit_place_toolbar);
        this.setSupportActionBar(toolbar);
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.activity_edit_place_collapsing);
        collapsingToolbar.setTitleEnabled(false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        this.nameInput = findViewById(R.id.save_place_name);
        this.locationInput = findViewById(R.id.save_place_location);
        this.descriptionInput = findViewById(R.id.save_place_description);
        this.placeImage = this.findViewById(R.id.save_place_image);
        // Show the picked image, or the default place picture
        Glide.with(this).load(this.pickedImageUri).placeholder(R.drawable.default_place).centerCrop().into(this.placeImage);

        Button saveBtn = this.findViewById(R.id.save_place_button);
        saveBtn.setOnClickListener(this);
        FloatingActionButton fab = this.findViewById(R.id.save_place_image_fab);
        fab.setOnClickListener(this);


        View activityRootView = this.findViewById(R.id.activity_edit_place_scrollView);
        // The listener receives this activity and the scroll view's root and is called on every
        // layout pass of that view tree.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new PlaceKeyboardVisibilityListener(this, activityRootView));

        this.prefs = getApplicationContext().getSharedPreferences(
                "SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        // Reads the same mode key as the category screen; absent means NO_VALUE.
        this.mode = this.prefs.getInt(getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), NO_VALUE);
        // Defaults to place id 1 when none was stored.
        this.placeId = this.prefs.getInt(getString(R.string.shared_preference_place), 1);

        // 10 adds a place, 99 edits one
        switch (this.mode) {
            case NO_VALUE:
                // Without a mode there is nothing to add or edit, so control returns to the home
                // screen.
                Intent intent = new Intent(getBaseContext(), HomeActivity.class);
                startActivity(intent);// go back to main activity
                this.finish();
                break;
            case 10:
                saveBtn.setText(R.string.btn_create_place);
                break;
            case 99:
                saveBtn.setText(R.string.btn_update_place);
                PlaceViewModel placeViewModel =
                        new ViewModelProvider(this).get(PlaceViewModel.class);
                // The returned LiveData delivers the stored place to the observer, which gets this
                // activity to fill in its fields.
                LiveData<Place> liveData = placeViewModel.getPlace(placeId);
                PlaceLoadObserver placeLoadObserver = new PlaceLoadObserver(this);
                liveData.observe(this, placeLoadObserver);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home && this.imageUri != null) {
            // The URI's path is used directly as a file system path, so the delete only finds the
            // file when that path names a real file.
            String path = this.imageUri.getPath();
            Objects.requireNonNull(path);
            File fdelete = new File(path);
            if (fdelete.exists()) {
                if (fdelete.delete()) {
                    System.out.println("file Deleted :" + this.imageUri.getPath());
                } else {
                    System.out.println("file not Deleted :" + this.imageUri.getPath());
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The superclass runs first, then the picked file, if any, is removed.
        super.onBackPressed();
        if (this.imageUri != null) {
            String path = this.imageUri.getPath();
            Objects.requireNonNull(path);
            File fdelete = new File(path);
            if (fdelete.exists()) {
                if (fdelete.delete()) {
                    System.out.println("file Deleted :" + this.imageUri.getPath());
                } else {
                    System.out.println("file not Deleted :" + this.imageUri.getPath());
                }
            }
        }
    }

    public void onPickImage(View view) {
        // Check for the external storage permission
        if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // If you do not have permission, request it
            if (this.shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                System.out.println("Explain to the user why we need camera");
            }
            // Must match the code checked in onRequestPermissionsResult, or a granted permission
            // would never open the picker.
            int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1512;
            this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL);
        } else {// Have permission, call the picker
            // Code 234 is the one onActivityResult checks to recognise the picker's result.
            this.startActivityForResult(Storage.pickPictureIntent(this), 234);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 234) {
            // The user is picking an image
            this.pickedImageUri = Storage.pickedPicture(this.pickedImageUri, resultCode, data);
            // Copies the new URI, so Up or Back can later delete that file.
            this.imageUri = this.pickedImageUri;
            Glide.with(this).load(this.pickedImageUri).placeholder(R.drawable.default_place).centerCrop().into(this.placeImage);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1512;
        switch (requestCode) {
            // Only the read-storage request is handled, and any other code is ignored.
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted, call the picker
                    this.startActivityForResult(Storage.pickPictureIntent(this), 234);
                } else {
                    // Cancelable dialog explaining why no image can be picked
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(true);
                    builder.setMessage(this.getString(R.string.msg_pick_image_explanation_on_negative));
                    // The dialog's only button dismisses it, and nothing else happens after a
                    // refusal.
                    builder.setPositiveButton(this.getString(R.string.btn_close), DismissDialogListener.INSTANCE);
                    builder.create().show();
                }
            }
        }
    }

    /**
     * Create a new place or update an existing one
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.save_place_button) {
            // Every mode other than 10 takes the update branch below.
            if (this.mode == 10) {

                Editable editableName = this.nameInput.getText();
                Objects.requireNonNull(editableName);
                String newPlaceName = editableName.toString();

                // An empty name only shows a hint, and the form stays open.
                if (TextUtils.isEmpty(newPlaceName)) {
                    Toast.makeText(getApplicationContext(), R.string.msg_save_place, Toast.LENGTH_LONG).show();
                } else {
                    Editable editableDescription = this.descriptionInput.getText();
                    Objects.requireNonNull(editableDescription);
                    String newPlaceDescription = editableDescription.toString();
                    Editable editableLocation = this.locationInput.getText();
                    Objects.requireNonNull(editableLocation);
                    String newPlaceLocation = editableLocation.toString();

                    // Create and persist the new place from user input
                    Place newPlace = new Place(newPlaceName, newPlaceLocation, newPlaceDescription, String.valueOf(pickedImageUri));
                    // Create default room
                    Room room = new Room(1, getString(R.string.txt_default_main_room_name), 10, "image default");
                    // Persists the new place together with its default room in one call.
                    Storage.savePlaceAndRoom(this, newPlace, room);

                    // Tell the user the save was successful
                    String saveConfirmation = this.getResources().getString(R.string.bar_title_create_place);
                    saveConfirmation += " " + this.getResources().getString(R.string.msg_saved);
                    Toast.makeText(getApplicationContext(), saveConfirmation, Toast.LENGTH_LONG).show();

                    // Refresh places
                    Intent intent = new Intent(getBaseContext(), HomeActivity.class);
                    // Asks HomeActivity to open tab 1, so the new place is shown.
                    intent.putExtra("tabToLoad", 1);
                    startActivity(intent);// go back to main activity
                    finish();
                }
            } else {
                Editable editableName = this.nameInput.getText();
                Objects.requireNonNull(editableName);
                String newPlaceName = editableName.toString();

                if (TextUtils.isEmpty(newPlaceName)) {
                    Toast.makeText(getApplicationContext(), R.string.msg_save_place, Toast.LENGTH_LONG).show();
                } else {
                    Editable editableDescription = this.descriptionInput.getText();
                    Objects.requireNonNull(editableDescription);
                    String newPlaceDescription = editableDescription.toString();
                    Editable editableLocation = this.locationInput.getText();
                    Objects.requireNonNull(editableLocation);
                    String newPlaceLocation = editableLocation.toString();

                    // Update the place from user input
                    Place newPlace = new Place(placeId, newPlaceName, newPlaceLocation, newPlaceDescription, String.valueOf(pickedImageUri));
                    // The update task receives a prefs editor, the DAO and this activity, and runs
                    // later on the disk executor.
                    SharedPreferences.Editor spEditor = getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE).edit();
                    PlaceDao placeDao = AllMyStuffDatabase.getInstance(this).placeDao();
                    // The task is queued, so the toast and finish below run before the update
                    // completes.
                    AppExecutors.getInstance().diskIO.execute(new PlaceUpdateTask(placeDao, newPlace, spEditor, this));

                    // Tell the user the save was successful
                    String saveConfirmation = this.getResources().getString(R.string.bar_title_create_place);
                    saveConfirmation += " " + this.getResources().getString(R.string.msg_updated);
                    Toast.makeText(getApplicationContext(), saveConfirmation, Toast.LENGTH_LONG).show();

                    // Exit to places
                    finish();
                }
            }
        } else if (v.getId() == R.id.save_place_image_fab) {
            // The floating button starts the permission and picker flow.
            this.onPickImage(v);
        }
    }

}
