package app.listeners;

import android.content.DialogInterface;

public final class CancelClickListener2 implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.onCancel(dialogInterface);
    }

    public CancelClickListener2(DeleteConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }
}
