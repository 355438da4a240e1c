/*
 * Checks the user's past in-app purchases through the billing client and records unlocked features
 * in shared preferences. The query waits at most 5000 ms. A response code of 0 lets matching
 * purchases set the premium or no-ads flag, and any other code shows a toast. On every path the
 * editor is applied and billingClient.b() is called, and the response code is returned.
 */
package app.listeners;

import android.text.TextUtils;
import android.widget.Toast;

import com.belteto.allmystuff.MainActivity;
import com.belteto.allmystuff.R;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PremiumPurchaseCheckTask implements Callable {
    public final MainActivity activity;

    @Override
    public final Object call() {
        MainActivity mainActivity = this.activity;
        mainActivity.preferencesEditor = mainActivity.preferences.edit();
        BillingClientImpl billingClient = (BillingClientImpl) mainActivity.billingClient;
        Purchase.a_2 result;
        // Each early or failed path builds its result with a fixed code and no purchase list, so
        // the single code check below handles all of them alike.
        if (!billingClient.c()) {
            result = new Purchase.a_2(c.b.a.a.q.l, null);
        } else if (TextUtils.isEmpty("inapp")) {
            c.d.b.a.f.h.a_2.b("BillingClient", "Please provide a valid SKU type.");
            result = new Purchase.a_2(c.b.a.a.q.f, null);
        } else {
            Future future = billingClient.g(new c.b.a.a.j(billingClient, "inapp"), 5000L, null);

            try {

                // Timeout and cancellation map to one code, and every other failure of get() maps
                // to another; both leave the purchase list null.
                result = (Purchase.a_2) future.get(5000L, TimeUnit.MILLISECONDS);

            } catch (TimeoutException | CancellationException e) {
                result = new Purchase.a_2(c.b.a.a.q.m, null);

            } catch (Exception e) {
                result = new Purchase.a_2(c.b.a.a.q.j, null);
            }
        }
        int responseCode = result.b.a;
        if (responseCode == 0) {
            List<Purchase> list = result.a;
            if (list != null) {
                for (Purchase purchase : list) {
                    // Flags are only ever set to true here, so a flag stored by an earlier run
                    // stays set. With both products in the list, both flags are written.
                    if (purchase.b().equals(mainActivity.getString(R.string.app_product_name_full_version))) {
                        purchase.b();
                        mainActivity.preferencesEditor.putBoolean
                                (mainActivity.getString(R.string.shared_preference_premium), true);
                    } else if (purchase.b().equals(mainActivity.getString(R.string.app_product_name_coffee))) {
                        purchase.b();
                        mainActivity.preferencesEditor.putBoolean
                                (mainActivity.getString(R.string.shared_preference_premium_no_ads), true);
                    }
                }
            }
        } else {
            // runOnUiThread lets the toast be shown whatever thread runs call(); duration 0 is
            // Toast.LENGTH_SHORT.
            mainActivity.runOnUiThread(() -> Toast.makeText(mainActivity, mainActivity.getString(R.string.msg_client_not_ready_google_services), 0).show());
        }
        mainActivity.preferencesEditor.apply();
        mainActivity.billingClient.b();
        return Integer.valueOf(responseCode);
    }

    public PremiumPurchaseCheckTask(MainActivity activity) {
        this.activity = activity;
    }
}
