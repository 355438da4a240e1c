package app.listeners;

import androidx.lifecycle.Observer;

import app.inventory.model.Element;
import app.storage.tasks.JsonTypes;

import com.belteto.allmystuff.SettingsActivity;

import java.util.List;

/**
 * Replaces elements by each delivered list, then rebuilds elementsJson from the whole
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
        activity.elements.clear();
        activity.elements.addAll(list);
        activity.elementsJson = JsonTypes.gson.toJson(activity.elements, JsonTypes.elementListType);
    }
}
