/*
 * Dialog button handler that cancels whichever dialog it is attached to; the one shared INSTANCE
 * serves every dialog because it holds no state.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.cancel();
    }
}
