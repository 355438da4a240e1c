/*
 * Applies a finished purchase to the upgrade screen once the billing result passes its check. The
 * coffee button is hidden and disabled in both cases. With a held Purchase, the pro button is
 * hidden too and the premium flag and purchase time are stored; without one, only the no-ads flag
 * is set.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.belteto.allmystuff.GoProVersionActivity;
import com.belteto.allmystuff.R;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Objects;

public final class NoAdsPurchaseListener implements c.b.a.a.b_2 {
    public final GoProVersionActivity activity;
    // The pro version's purchase; null for the coffee, which only turns the ads off.
    public Purchase purchase;

    @Override
    public final void a(BillingResult billingResult) {
        GoProVersionActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // A null result or a nonzero billingResult.a leaves the screen and preferences unchanged.
        if (billingResult == null || billingResult.a != 0) {
            return;
        }
        activity.coffeeButton.setEnabled(false);
        activity.coffeeButton.setVisibility(View.GONE);
        SharedPreferences.Editor editor = activity.getApplicationContext()
                .getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", 0).edit();
        if (purchase != null) {
            activity.goProButton.setEnabled(false);
            activity.goProButton.setVisibility(View.GONE);
            editor.putBoolean(activity.getString(R.string.shared_preference_premium), true);
            editor.putLong(activity.getString(R.string.shared_preference_premium_date), System.currentTimeMillis());
        } else {
            editor.putBoolean(activity.getString(R.string.shared_preference_premium_no_ads), true);
        }
        editor.apply();
    }

    public NoAdsPurchaseListener(GoProVersionActivity activity) {
        this.activity = activity;
    }

    public NoAdsPurchaseListener(GoProVersionActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }
}
