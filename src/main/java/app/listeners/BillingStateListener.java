/*
 * Handles callbacks for MainActivity's billing connection. a() starts the purchase check on
 * activity.executor only when billingResult.a is 0 and billingClient.c() returns true, and
 * otherwise does nothing. b() overwrites both premium keys with false.
 */
package app.listeners;

import com.belteto.allmystuff.MainActivity;
import com.belteto.allmystuff.R;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.Tasks;

/**
 * Checks the purchases once billing is ready; b() clears the stored premium flags.
 */
public class BillingStateListener implements c.b.a.a.e_2 {

    public final MainActivity activity;

    public BillingStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(BillingResult billingResult) {
        if (billingResult.a == 0 && activity.billingClient.c()) {
            Tasks.call(activity.executor, new PremiumPurchaseCheckTask(activity));
        }
    }

    @Override
    public void b() {
        // A new editor replaces activity.preferencesEditor, and both flags are saved together by
        // one apply().
        activity.preferencesEditor = activity.preferences.edit();
        activity.preferencesEditor.putBoolean(activity.getString(R.string.shared_preference_premium), false);
        activity.preferencesEditor.putBoolean(activity.getString(R.string.shared_preference_premium_no_ads), false);
        activity.preferencesEditor.apply();
    }
}
