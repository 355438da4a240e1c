/*
 * Success callback that stores a Drive task's result, cast to String, as the settings activity's
 * backupFileId; a result that is not a String throws ClassCastException.
 */
package app.listeners;

import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class DriveFileIdSetter implements OnSuccessListener {
    public final SettingsActivity activity;

    public DriveFileIdSetter(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object result) {
        activity.backupFileId = (String) result;
    }
}
