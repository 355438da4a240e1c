package app.listeners;

import android.util.Log;
import android.widget.Toast;

import app.ui.ViewHelpers;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Sign-in to Drive failed: backup is off again and the switch is unchecked, as when sign-in is
 * cancelled.
 */
public final class SignInFailureListener implements OnFailureListener {
    public final SettingsActivity activity;

    public SignInFailureListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final Exception exception) {
        Log.e("DEBUG_TAG", "Couldn't sign in.", exception);
        ViewHelpers.showToast(activity, R.string.msg_failed_sign_in, activity, Toast.LENGTH_SHORT);
        activity.turnBackupOff();
    }
}
