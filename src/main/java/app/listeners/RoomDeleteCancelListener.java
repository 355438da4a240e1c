/*
 * Routes a button click on the delete dialog to the fragment's onCancel, so pressing the button is
 * handled like cancelling the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class RoomDeleteCancelListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.onCancel(dialogInterface);
    }

    public RoomDeleteCancelListener(DeleteConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }
}
