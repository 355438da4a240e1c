/*
 * Lets the user create a room for a place, or edit an existing one. onCreate reads the mode, place
 * id and room id from shared preferences. Mode 10 prepares a blank form, mode 99 loads the stored
 * room through RoomViewModel and RoomLoadObserver, and NO_SELECTION sends the user home. The seek
 * bar and the image picker fill roomSize and savedImageUri. The save button builds a Room and
 * hands it to a save or update task on the disk IO executor. Back and the up button delete the
 * file of an image picked in this session.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.DialogCancelClickListener;
import app.listeners.RoomKeyboardVisibilityListener;
import app.listeners.RoomLoadObserver;
import app.listeners.RoomNameObserver;
import app.storage.Storage;
import app.storage.tasks.RoomSaveTask;
import app.storage.tasks.RoomUpdateTask;
import app.inventory.dao.RoomDao;
import app.inventory.model.Room;
import app.drive.AppExecutors;
import app.viewmodel.PlaceViewModel;
import app.viewmodel.RoomViewModel;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.Objects;

/**
 * Add or edit a Room. The place for the room is locked based upon the selected place, so only rooms
 * pertaining to the place can be created.
 */
public class AddEditRoomActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Fallback value when the mode key is absent from shared preferences; onCreate treats it as
	 * "no caller" and redirects to HomeActivity.
	 */
	public static final int NO_SELECTION = 0;
	/**
	 * Read from shared preferences in onCreate, defaulting to 1 when the key is missing; it
	 * becomes the place of any room saved here.
	 */
	public int placeId;
	/**
	 * Also defaults to 1; it is used only when editing, to load the room and to pass its id to the
	 * update.
	 */
	public int roomId;
	public TextView placeNameView;
	public TextInputEditText roomNameInput;
	public SeekBar roomSizeSeekBar;
	/**
	 * Mirrors the seek bar progress; onProgressChanged copies every change, not just those made by
	 * the user.
	 */
	public int roomSize;
	public ImageView roomImage;
	/**
	 * Stays null until an image is picked, so String.valueOf stores the text "null" as the room's
	 * image when no image was chosen.
	 */
	public Uri savedImageUri;
	public Uri pendingImageUri; //Placed here on first save image to allow for ability to delete image if user does not hit "save".
	/**
	 * 10 means add and 99 means edit. In onClick, any value other than 10 takes the update path.
	 */
	public int editMode = NO_SELECTION;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_room);

		Toolbar toolbar = findViewById(R.id.activity_edit_room_toolbar);
		setSupportActionBar(toolbar);

		CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.activity_edit_room_collapsing);
		collapsingToolbar.setTitleEnabled(false);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
		}

		roomNameInput = this.findViewById(R.id.save_room_name);
		placeNameView = this.findViewById(R.id.save_room_place_name);
		roomSizeSeekBar = findViewById(R.id.seekBar_room_size);
		roomSizeSeekBar.setOnSeekBarChangeListener(this);
		roomSize = 0;
		roomImage = this.findViewById(R.id.save_room_image);

		//Room image setup
		Glide.with(this)
				.load(R.drawable.default_room)
				.placeholder(R.drawable.default_room)
				.centerCrop()
				.into(roomImage);

		Button btnSave = findViewById(R.id.addRoom_button);
		btnSave.setOnClickListener(this);

		FloatingActionButton fab = this.findViewById(R.id.save_room_image_fab);
		fab.setOnClickListener(this);

		final View activityRootView = findViewById(R.id.activity_edit_room_scrollView);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new RoomKeyboardVisibilityListener(AddEditRoomActivity.this, activityRootView)
		);

		//Get the place / room and set them
		SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(
				"SHARED_PREFERENCE_TAG_FILE",
				Context.MODE_PRIVATE
		);
		// Falling back to NO_SELECTION makes a launch that never set the mode end in the home
		// redirect below.
		editMode = sharedPreferences.getInt(getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), NO_SELECTION);
		placeId = sharedPreferences.getInt(getString(R.string.shared_preference_place), 1);
		roomId = sharedPreferences.getInt(getString(R.string.shared_preference_room), 1);

		//Set the label for the place
		PlaceViewModel placeViewModel = new ViewModelProvider(this).get(PlaceViewModel.class);
		// Registered before the mode switch, so the place label observer exists even in the
		// redirect case.
		placeViewModel.getPlace(placeId).observe(this, new RoomNameObserver(this));

		//Subscribe to the room to populate the ui if editing.
		switch (editMode){
			case NO_SELECTION: //The caller is not an edit / add room function. Bring user to homeactivity
				startActivity(new Intent(getBaseContext(), HomeActivity.class));
				// finish() is needed so the user does not return to this empty screen when they
				// leave HomeActivity.
				finish();
				break;
			case 10: //Add room
				btnSave.setText(R.string.btn_create_room);
				break;
			case 99: //Edit room, populate fields
				btnSave.setText(R.string.btn_update_room);
				RoomViewModel model = new ViewModelProvider(this).get(RoomViewModel.class);
				// The null guard after this call gives observe a non-null target. An empty
				// MutableLiveData never emits, so the fields would simply stay blank.
				model.loadRoom(roomId);
				if (model.room == null) {
					model.room = new MutableLiveData<>();
				}
				model.room.observe(this, new RoomLoadObserver(this));
				break;
			default: break;
		}
	}

	@Override
	public void onBackPressed() {
		// The default back handling finishes this activity; the cleanup and the home launch below
		// still run afterwards.
		super.onBackPressed();
		//Remove the picked image since the user cancelled
		if (pendingImageUri != null) {
			// requireNonNull throws if the picked URI carries no path. A failed delete is only
			// logged, leaving the file in place.
			File file = new File(Objects.requireNonNull(pendingImageUri.getPath()));
			if (file.exists()) {
				if (file.delete()) {
					System.out.println("file Deleted :" + pendingImageUri.getPath());
				} else {
					System.out.println("file not Deleted :" + pendingImageUri.getPath());
				}
			}
		}
		Intent intent = new Intent(getBaseContext(), HomeActivity.class);
		// HomeActivity reads this extra to pick which tab to open.
		intent.putExtra("tabToLoad", 1);
		startActivity(intent);
		finish();
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();

		if( id == R.id.addRoom_button ){
			//Collect values and save
			if ( editMode == 10){
				// getText() can return null on an EditText, so requireNonNull fails fast instead
				// of saving a room with a null name.
				String roomName = Objects.requireNonNull(roomNameInput.getText()).toString();
				if(TextUtils.isEmpty(roomName)) {
					Toast.makeText(getApplicationContext(), R.string.msg_save_room, Toast.LENGTH_LONG).show();
				} else {
					// This constructor leaves out the room id, so the stored row receives a new
					// one. Compare the update branch, which passes roomId.
					Room room = new Room(placeId, roomName, roomSize, String.valueOf(savedImageUri));
					SharedPreferences.Editor editor = getSharedPreferences(
							"SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE).edit();

					RoomDao roomDao = AllMyStuffDatabase.getInstance(this).roomDao();
					// The write runs on a background executor. The toast and finish() below happen
					// at once, not after the write completes, and the task receives the editor and
					// this activity.
					AppExecutors.getInstance().diskIO.execute(
							new RoomSaveTask(roomDao, room, editor, AddEditRoomActivity.this));
					String message = getResources().getString(R.string.bar_title_create_room) + " "
							+ getResources().getString(R.string.msg_saved);
					Toast.makeText(getApplicationContext(),
							message,
							Toast.LENGTH_LONG ).show();
					// Finishing here skips the pending-image deletion done by the back and up
					// paths, so the picked file is kept for the saved room.
					finish();
				}
			} else {
				String roomName = Objects.requireNonNull(roomNameInput.getText()).toString();
				if(TextUtils.isEmpty(roomName)) {
					Toast.makeText(getApplicationContext(), R.string.msg_save_room, Toast.LENGTH_LONG).show();
				} else {
					// Passing roomId makes RoomUpdateTask target the existing row loaded in
					// onCreate.
					Room room = new Room(roomId, placeId, roomName, roomSize, String.valueOf(savedImageUri) );
					SharedPreferences.Editor editor = getSharedPreferences(
							"SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE).edit();

					RoomDao roomDao = AllMyStuffDatabase.getInstance(this).roomDao();
					AppExecutors.getInstance().diskIO.execute(
							new RoomUpdateTask(roomDao, room, editor, AddEditRoomActivity.this));

					String message = getResources().getString(R.string.bar_title_create_room) + " "
							+ getResources().getString(R.string.msg_updated);
					Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
					finish();
				}
			}
		} else if ( id == R.id.save_room_image_fab ) {
			this.onPickImage(v);
		}

	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {

		int id = item.getItemId();
		// The up button gets the same pending-image cleanup as back. Every item then falls through
		// to the superclass, whose result is returned.
		if (id == android.R.id.home){
			//Remove the picked image since the user cancelled
			if (pendingImageUri != null) {
				File file = new File(Objects.requireNonNull(pendingImageUri.getPath()));
				if (file.exists()) {
					if (file.delete()) {
						System.out.println("file Deleted :" + pendingImageUri.getPath());
					} else {
						System.out.println("file not Deleted :" + pendingImageUri.getPath());
					}
				}
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Because fromUser is ignored, calls to setProgress made by code also update roomSize.
		roomSize = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { /*Unused*/ }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { /*Unused*/ }

	public void onPickImage(View v){
		// Without the permission, the picker is not launched here. The request (code 1512)
		// returns, and onRequestPermissionsResult launches the picker once access is granted.
		if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			// The rationale case is only logged; the permission is requested either way.
			if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
				//Explain to the user why we need to read external storage
				System.out.println("Explain to the user why we need camera");
			}

			requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
					1512);
			return;
		}

		//Launch image picker
		Intent intent = Storage.pickPictureIntent(this);
		// Request code 234 is the one onActivityResult matches to collect the picked image.
		startActivityForResult(intent, 234);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {

			case 1512: {
				// An interrupted request yields an empty grantResults, which this length check
				// treats as a denial.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					Intent intent = Storage.pickPictureIntent(this);
					startActivityForResult(intent, 234);

				} else {

					// permission denied, boo!
					AlertDialog.Builder dialog = new AlertDialog.Builder(this);
					dialog.setCancelable(true);
					dialog.setMessage(getString(R.string.msg_pick_image_explanation_on_negative));
					dialog.setPositiveButton(getString(R.string.btn_close), DialogCancelClickListener.INSTANCE);
					AlertDialog imageDialog = dialog.create();
					imageDialog.show();
				}
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 234) {
			//Collect image.
			this.savedImageUri = Storage.pickedPicture(savedImageUri, resultCode, data);
			this.pendingImageUri = savedImageUri;
			// Reloads the header image from the returned URI, with the default picture as
			// placeholder.
			Glide.with(this)
					.load(savedImageUri)
					.placeholder(R.drawable.default_room)
					.centerCrop()
					.into(roomImage);

		} else {
			// Only request code 234 is handled here; any other result goes to the superclass.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
