/*
 * Failure callback of a Play services Task that reads the backup: it only shows a short
 * msg_failed_read_file toast on the settings screen and changes no state, so nothing is restored.
 */
package app.listeners;

import android.widget.Toast;

import app.ui.ViewHelpers;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnFailureListener;

public final class FileReadFailureListener implements OnFailureListener {
    public final SettingsActivity activity;

    public FileReadFailureListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final Exception exception) {
        // The backup could not be read, so nothing is restored.
        ViewHelpers.showToast(activity, R.string.msg_failed_read_file, activity, Toast.LENGTH_SHORT);
    }
}
