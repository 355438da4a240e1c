package app.listeners;

import android.content.DialogInterface;

/**
 * Cancels the dialog on click.
 */
public final class DialogCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * Singleton Instance.
     */
    public static final DialogCancelClickListener INSTANCE = new DialogCancelClickListener();

    /**
     * Cancels the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
