/*
 * On a dialog button tap, passes a new BillingStateListener2 for the presenter's
 * GoProVersionActivity to that activity's billingClient.d, ignoring which dialog and button id
 * were used.
 */
package app.listeners;

import android.content.DialogInterface;

import com.belteto.allmystuff.GoProVersionActivity;

public final class GoProDialogClickListener implements DialogInterface.OnClickListener {
    public final BillingStateListener2 presenter;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        GoProVersionActivity activity = presenter.activity;
        activity.billingClient.d(new BillingStateListener2(activity));
    }

    public GoProDialogClickListener(BillingStateListener2 presenter) {
        this.presenter = presenter;
    }
}
