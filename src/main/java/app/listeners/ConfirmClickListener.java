/*
 * Dialog button handler that closes the dialog and then calls b() on the billing client of the
 * activity reached through the held BillingStateListener2.
 */
package app.listeners;

import android.content.DialogInterface;

import java.util.Objects;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final BillingStateListener2 dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BillingStateListener2 billingStateListener = this.dialog;
        Objects.requireNonNull(billingStateListener);
        dialogInterface.cancel();
        billingStateListener.activity.billingClient.b();
    }

    public ConfirmClickListener(BillingStateListener2 dialog) {
        this.dialog = dialog;
    }
}
