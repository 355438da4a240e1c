package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.belteto.allmystuff.SettingsActivity;

/**
 * "Yes" of the sync dialog: lists the pictures on Drive again, so the picture lists are in step
 * for the next backup, and hides the sync button.
 */
public final class SyncDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public SyncDialogClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.listDriveFiles();
        activity.syncButton.setVisibility(View.GONE);
    }
}
