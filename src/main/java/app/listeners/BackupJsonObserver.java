/*
 * Restores the settings screen's data from a backup that arrives as a (file name, JSON text) pair.
 * The JSON holds four string fields, and each is itself a JSON array. Each one is copied to a
 * raw-text field on the activity and turned into a typed list through the shared Gson instance and
 * the list types in JsonTypes. The four lists are then handed together to Storage.replaceAll.
 */
package app.listeners;

import android.util.Log;

import app.storage.Storage;
import app.storage.tasks.JsonTypes;

import com.belteto.allmystuff.SettingsActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.core.util.Pair;

public final class BackupJsonObserver implements OnSuccessListener {
    public final SettingsActivity settingsActivity;

    @Override
    public final void onSuccess(Object obj) {
        SettingsActivity settingsActivity = this.settingsActivity;
        Pair pair = (Pair) obj;
        Objects.requireNonNull(settingsActivity);
        String fileName = (String) pair.first;
        String content = (String) pair.second;

        // Nothing is restored unless both halves of the pair are present; a null name or null
        // content leaves every field of the activity unchanged.
        if (fileName != null && content != null) {
            try {
                JSONObject json = new JSONObject(content);
                // getString throws as soon as a key is absent. Raw fields assigned before that key
                // keep their new text while the lists stay as they were: with no habitacion key,
                // placesJson, elementsJson and categoriesJson are updated but no list is touched.
                settingsActivity.placesJson = json.getString("lugares");
                settingsActivity.elementsJson = json.getString("elemento");
                settingsActivity.categoriesJson = json.getString("categoria");
                settingsActivity.roomsJson = json.getString("habitacion");

                // clear() empties the old list objects themselves, which any other holder of those
                // references also sees; the fields are then pointed at the new lists Gson builds
                // below.
                settingsActivity.places.clear();
                settingsActivity.rooms.clear();
                settingsActivity.elements.clear();
                settingsActivity.categories.clear();

                settingsActivity.places = JsonTypes.gson.
                        fromJson(settingsActivity.placesJson, JsonTypes.placeListType);

                settingsActivity.rooms = JsonTypes.gson.
                        fromJson(settingsActivity.roomsJson, JsonTypes.roomListType);

                settingsActivity.elements = JsonTypes.gson.
                        fromJson(settingsActivity.elementsJson, JsonTypes.elementListType);

                settingsActivity.categories = JsonTypes.gson.
                        fromJson(settingsActivity.categoriesJson, JsonTypes.categoryListType);

                // The lists go in as places, rooms, elements,
                // then categories, matching the types they were parsed with.
                Storage.replaceAll(settingsActivity, settingsActivity.places, settingsActivity.rooms, settingsActivity.elements, settingsActivity.categories);
            } catch (JSONException e) {
                // A parse failure is only logged, and Storage.replaceAll is skipped.
                Log.e("DEBUG_TAG", "Couldn't read json file. " + e);
            }
        }
    }

    public BackupJsonObserver(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }
}
