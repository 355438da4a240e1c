package app.listeners;

import androidx.lifecycle.Observer;

import app.inventory.model.Place;
import app.storage.tasks.JsonTypes;

import com.belteto.allmystuff.SettingsActivity;

import java.util.List;

public final class PlaceListObserver implements Observer {
    public final SettingsActivity settingsActivity;

    @Override
    public final void onChanged(Object obj) {
        SettingsActivity preferencesActivity = this.settingsActivity;
        List<Place> list = (List) obj;
        // Replaces rather than appends, so each emission holds the places once. placesJson is
        // then reserialised from the whole accumulated list.
        preferencesActivity.places.clear();
        preferencesActivity.places.addAll(list);
        preferencesActivity.placesJson = JsonTypes.gson.
                toJson(preferencesActivity.places, JsonTypes.placeListType);
    }

    public PlaceListObserver(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }
}
