/*
 * Dialog button listener that passes any click to the DeleteConfirmDialogFragment's onCancel with
 * the clicked dialog, ignoring which button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CategoryDeleteCancelListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.onCancel(dialogInterface);
    }

    public CategoryDeleteCancelListener(DeleteConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }
}
