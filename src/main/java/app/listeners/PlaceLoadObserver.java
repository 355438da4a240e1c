package app.listeners;

import android.content.SharedPreferences;
import android.net.Uri;

import app.inventory.model.Place;

import com.belteto.allmystuff.AddEditPlaceActivity;
import com.belteto.allmystuff.R;

import java.util.Objects;

public final class PlaceLoadObserver implements b.p.r {
    public final AddEditPlaceActivity activity;

    @Override
    public final void a(Object obj) {
        AddEditPlaceActivity activity = this.activity;
        Place place = (Place) obj;
        Objects.requireNonNull(activity);
        activity.placeId = place.id;
        SharedPreferences.Editor editor = activity.preferences.edit();
        // The editor is kept on the activity for later writes.
        activity.preferencesEditor = editor;
        editor.putInt(activity.getString(R.string.shared_preference_place), place.id);
        activity.preferencesEditor.apply();
        activity.nameInput.setText(place.name);
        activity.cityInput.setText(place.city);
        activity.addressInput.setText(place.address);
        // place.notes is treated as the image URI and shown in placeImage.
        activity.imageUri = Uri.parse(place.notes);
        c.c.a.g requestBuilder = c.c.a.b_2.e(activity).k(activity.imageUri);
        ((c.c.a.g) ((c.c.a.g) requestBuilder.j(R.drawable.default_place)).b()).w(activity.placeImage);
    }

    public PlaceLoadObserver(AddEditPlaceActivity activity) {
        this.activity = activity;
    }
}
