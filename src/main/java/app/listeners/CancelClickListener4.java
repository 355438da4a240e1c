package app.listeners;

import android.content.DialogInterface;

/**
 * Shared stateless instance for the "No" of the disconnect dialog: it only cancels the dialog.
 */
public final class CancelClickListener4 implements DialogInterface.OnClickListener {
    public static final CancelClickListener4 INSTANCE = new CancelClickListener4();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
