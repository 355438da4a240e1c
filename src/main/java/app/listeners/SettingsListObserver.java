package app.listeners;

import app.storage.tasks.JsonTypes;
import com.belteto.allmystuff.SettingsActivity;

import java.util.List;

public final class SettingsListObserver implements b.p.r {
    public final SettingsActivity activity;

    public SettingsListObserver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object list) {
        // Lists are appended, not replaced, and the note is rebuilt from the whole list each time.
        activity.pendingItems.addAll((List) list);
        activity.pendingNote = JsonTypes.gson.d(activity.pendingItems, JsonTypes.categoryListType);
    }
}
