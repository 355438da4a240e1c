/*
 * Cancels the dialog it is attached to, whichever button id is passed; stateless, so one INSTANCE
 * serves every use.
 */
package app.listeners;

import android.content.DialogInterface;

public final class SettingsDialogCloseListener implements DialogInterface.OnClickListener {
    public static final SettingsDialogCloseListener INSTANCE = new SettingsDialogCloseListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
