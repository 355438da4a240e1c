/*
 * Seeds a fresh install with default data once the observed list comes back empty. Every update
 * stores the list's size in activity.placeCount. Only an empty list triggers the setup: it resets
 * the premium, no-ads and backup flags, turns the banner on, and saves one default place with its
 * room and the default categories through Storage. It then replaces MainActivity with
 * HowItWorksActivity.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.lifecycle.Observer;

import app.inventory.model.Category;
import app.inventory.model.Place;
import app.inventory.model.Room;
import app.storage.Storage;
import com.belteto.allmystuff.HowItWorksActivity;
import com.belteto.allmystuff.MainActivity;
import com.belteto.allmystuff.R;

import java.util.List;
import java.util.Objects;

public final class DefaultDataInitializer implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object o) {
        MainActivity activity = this.activity;
        List list = (List) o;
        // Throws NullPointerException if the observer was built without an activity.
        Objects.requireNonNull(activity);
        int count = list.size();
        activity.placeCount = count;
        if (count == 0) {
            activity.preferencesEditor = activity.preferences.edit();
            // All four flags go into one editor and one apply(), so they are committed together.
            activity.preferencesEditor.putBoolean(activity.getString(R.string.shared_preference_premium), false);
            activity.preferencesEditor.putBoolean(activity.getString(R.string.shared_preference_premium_no_ads), false);
            activity.preferencesEditor.putBoolean(activity.getString(R.string.shared_preference_backup_account_boolean_status), false);
            activity.preferencesEditor.putBoolean(activity.getString(R.string.shared_preference_show_banner), true);
            activity.preferencesEditor.apply();
            String placeName = activity.getString(R.string.txt_default_place_name);
            String location = activity.getString(R.string.txt_default_place_location);
            String description = activity.getString(R.string.txt_default_place_description);
            Place place = new Place(placeName, location, description, "default Image");
            String roomName = activity.getString(R.string.txt_default_main_room_name);
            Room room = new Room(1, roomName, 10, "image100");
            // The place and its room are handed to Storage in a single call rather than saved
            // separately.
            Storage.savePlaceAndRoom(activity, place, room);
            Resources resources = activity.getResources();
            String[] categoryNames = resources.getStringArray(R.array.default_category_array);
            String[] categoryImages = resources.getStringArray(R.array.default_category_array_icons);
            // Names and icons are parallel arrays read by the same index, so the icon array must
            // be at least as long as the name array or the loop throws
            // ArrayIndexOutOfBoundsException. Category ids start at 1; for example, the third name
            // gets id 3.
            for (int index = 0; index < categoryNames.length; index++) {
                Storage.saveCategory(activity, new Category(index + 1, categoryNames[index], categoryImages[index]));
            }
            Intent intent = new Intent(activity.getBaseContext(), HowItWorksActivity.class);
            activity.startActivity(intent);
            // Finishing MainActivity removes it, so it does not stay underneath the walkthrough.
            activity.finish();
        }
    }

    public DefaultDataInitializer(MainActivity activity) {
        this.activity = activity;
    }
}
