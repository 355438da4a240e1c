/*
 * Success callback for a Drive disconnect task. It ignores the task's result and passes the
 * settings activity, the disconnect message id and a short duration to ViewHelpers.showToast.
 */
package app.listeners;

import android.widget.Toast;

import app.ui.ViewHelpers;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class DriveDisconnectSuccessListener implements OnSuccessListener {
    public final SettingsActivity activity;

    public DriveDisconnectSuccessListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object result) {
        ViewHelpers.showToast(activity, R.string.msg_signed_in_drive_disconnect, activity, Toast.LENGTH_SHORT);
    }
}
