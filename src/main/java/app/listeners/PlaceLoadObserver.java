/*
 * Fills the add/edit place form from an emitted Place. It also records the place id on the
 * activity and in shared preferences under the shared_preference_place key.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import app.inventory.model.Place;

import com.belteto.allmystuff.AddEditPlaceActivity;
import com.belteto.allmystuff.R;

import java.util.Objects;

public final class PlaceLoadObserver implements Observer {
    public final AddEditPlaceActivity activity;

    @Override
    public final void onChanged(Object obj) {
        AddEditPlaceActivity activity = this.activity;
        Place place = (Place) obj;
        Objects.requireNonNull(activity);
        activity.placeId = place.id;
        // The new editor is also kept on the activity in preferencesEditor, so later writes
        // through that field use this same editor.
        SharedPreferences.Editor editor = activity.prefs.edit();
        activity.preferencesEditor = editor;
        editor.putInt(activity.getString(R.string.shared_preference_place), place.id);
        activity.preferencesEditor.apply();
        activity.nameInput.setText(place.name);
        activity.descriptionInput.setText(place.city);
        activity.locationInput.setText(place.address);
        // The notes field holds the picture URI. It is parsed once and kept in pickedImageUri,
        // which Glide then loads with the default place drawable as placeholder.
        activity.pickedImageUri = Uri.parse(place.notes);
        Glide.with(activity).load(activity.pickedImageUri).placeholder(R.drawable.default_place).centerCrop().into(activity.placeImage);
    }

    public PlaceLoadObserver(AddEditPlaceActivity activity) {
        this.activity = activity;
    }
}
