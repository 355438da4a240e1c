/*
 * Stateless click handler, shared through the single INSTANCE, that cancels whatever dialog it is
 * attached to.
 */
package app.listeners;

import android.content.DialogInterface;

import com.belteto.allmystuff.AddEditPlaceActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
