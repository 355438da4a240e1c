/*
 * Lets a dialog button run DeleteConfirmDialogFragment.onCancel with the dialog it was pressed in,
 * so that button and a cancelled dialog share one path.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * Forwards any button press to the owner's cancel handling.
 */
public final class PlaceDeleteCancelListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment owner;

    public PlaceDeleteCancelListener(DeleteConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.onCancel(dialog);
    }
}
