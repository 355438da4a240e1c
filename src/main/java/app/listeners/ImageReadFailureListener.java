/*
 * Failure callback of a Play services Task that reads an image: it only shows a short
 * msg_failed_read_image toast on the settings screen, and the exception is neither logged nor
 * rethrown.
 */
package app.listeners;

import android.widget.Toast;

import app.ui.ViewHelpers;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnFailureListener;

public final class ImageReadFailureListener implements OnFailureListener {
    public final SettingsActivity activity;

    public ImageReadFailureListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final Exception exception) {
        ViewHelpers.showToast(activity, R.string.msg_failed_read_image, activity, Toast.LENGTH_SHORT);
    }
}
