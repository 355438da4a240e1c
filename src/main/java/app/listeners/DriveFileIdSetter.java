package app.listeners;

import com.belteto.allmystuff.SettingsActivity;

/**
 * Stores the result, cast to String, as the activity's Drive file id.
 */
public final class DriveFileIdSetter implements c.d.b.a.i.d_2 {
    public final SettingsActivity activity;

    public DriveFileIdSetter(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final Object result) {
        activity.folderId = (String) result;
    }
}
