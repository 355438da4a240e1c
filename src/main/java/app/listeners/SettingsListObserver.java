package app.listeners;

import androidx.lifecycle.Observer;

import app.storage.tasks.JsonTypes;
import com.belteto.allmystuff.SettingsActivity;

import java.util.List;

public final class SettingsListObserver implements Observer {
    public final SettingsActivity activity;

    public SettingsListObserver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object list) {
        // Lists are replaced, not appended, and categoriesJson is rebuilt from the whole list each time.
        activity.categories.clear();
        activity.categories.addAll((List) list);
        activity.categoriesJson = JsonTypes.gson.toJson(activity.categories, JsonTypes.categoryListType);
    }
}
