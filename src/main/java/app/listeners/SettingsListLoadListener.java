package app.listeners;

import androidx.lifecycle.Observer;

import app.inventory.model.Element;
import app.storage.tasks.JsonTypes;

import com.belteto.allmystuff.SettingsActivity;

import java.util.List;

/**
 * Replaces pendingEntries by each delivered list, then rebuilds pendingTitle from the whole
 * accumulated list, not just this batch.
 */
public final class SettingsListLoadListener implements Observer {
    public final SettingsActivity activity;

    public SettingsListLoadListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        SettingsActivity activity = this.activity;
        List<Element> list = (List<Element>) obj;
        activity.pendingEntries.clear();
        activity.pendingEntries.addAll(list);
        activity.pendingTitle = JsonTypes.gson.toJson(activity.pendingEntries, JsonTypes.elementListType);
    }
}
