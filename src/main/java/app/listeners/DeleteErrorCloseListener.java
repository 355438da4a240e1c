/*
 * Dialog button handler that dismisses its owning DeleteConfirmDialogFragment. The dialog and the
 * button index passed in are ignored.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DeleteErrorCloseListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment owner;

    public DeleteErrorCloseListener(DeleteConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.dismiss();
    }
}
