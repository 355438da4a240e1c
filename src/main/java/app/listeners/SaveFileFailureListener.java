/*
 * Failure callback for saving a file. Whatever the exception, it shows the failed-save message as
 * a short toast through ViewHelpers.showToast; the exception itself is neither logged nor
 * rethrown.
 */
package app.listeners;

import android.widget.Toast;

import app.ui.ViewHelpers;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnFailureListener;

public final class SaveFileFailureListener implements OnFailureListener {
    public final SettingsActivity activity;

    public SaveFileFailureListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final Exception exception) {
        ViewHelpers.showToast(activity, R.string.msg_failed_save_file, activity, Toast.LENGTH_SHORT);
    }
}
