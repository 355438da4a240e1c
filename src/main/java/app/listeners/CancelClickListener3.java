package app.listeners;

import android.content.DialogInterface;

public final class CancelClickListener3 implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Forwards the button press to the fragment's onCancel with the same dialog interface.
        dialog.onCancel(dialogInterface);
    }

    public CancelClickListener3(DeleteConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }
}
