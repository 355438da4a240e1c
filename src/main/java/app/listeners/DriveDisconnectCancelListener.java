package app.listeners;

import android.content.DialogInterface;

/**
 * Shared stateless instance for the "No" of the disconnect dialog: it only cancels the dialog.
 */
public final class DriveDisconnectCancelListener implements DialogInterface.OnClickListener {
    public static final DriveDisconnectCancelListener INSTANCE = new DriveDisconnectCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
