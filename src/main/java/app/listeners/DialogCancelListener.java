/*
 * Negative-button handler that passes the click to the fragment's onCancel, which dismisses the
 * confirmation fragment while allowing state loss.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment fragment;

    public DialogCancelListener(final DeleteConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        fragment.onCancel(dialogInterface);
    }
}
