package app.listeners;

import android.util.Log;

import app.storage.Storage;
import app.storage.tasks.JsonTypes;

import com.belteto.allmystuff.SettingsActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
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

        if (fileName != null && content != null) {
            try {
                JSONObject json = new JSONObject(content);
                // A missing key throws JSONException before any list is touched, but fields set by
                // earlier keys keep their new strings.
                settingsActivity.pendingLabel = json.getString("lugares");
                settingsActivity.pendingTitle = json.getString("elemento");
                settingsActivity.pendingNote = json.getString("categoria");
                settingsActivity.pendingSubtitle = json.getString("habitacion");

                // This empties the old list objects themselves, before the fields point at the
                // freshly parsed lists.
                settingsActivity.pendingRooms.clear();
                settingsActivity.pendingElements.clear();
                settingsActivity.pendingEntries.clear();
                settingsActivity.pendingItems.clear();

                settingsActivity.pendingRooms = (ArrayList) JsonTypes.gson.
                        fromJson(settingsActivity.pendingLabel, JsonTypes.placeListType);

                settingsActivity.pendingElements = (ArrayList) JsonTypes.gson.
                        fromJson(settingsActivity.pendingSubtitle, JsonTypes.roomListType);

                settingsActivity.pendingEntries = (ArrayList) JsonTypes.gson.
                        fromJson(settingsActivity.pendingTitle, JsonTypes.elementListType);

                settingsActivity.pendingItems = (ArrayList) JsonTypes.gson.
                        fromJson(settingsActivity.pendingNote, JsonTypes.categoryListType);

                // The lists go in as places, rooms (pendingElements), elements (pendingEntries),
                // then categories (pendingItems), matching the types they were parsed with.
                Storage.replaceAll(settingsActivity, settingsActivity.pendingRooms, settingsActivity.pendingElements, settingsActivity.pendingEntries, settingsActivity.pendingItems);
            } catch (JSONException e) {
                Log.e("DEBUG_TAG", "Couldn't read json file. " + e);
            }
        }
    }

    public BackupJsonObserver(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }
}
