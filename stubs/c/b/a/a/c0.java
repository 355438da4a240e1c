package c.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's internal getBuyIntentExtraParams call of launchBillingFlow (billing
 * 3.x, not served); answers as {@link i}.
 */
public final class c0 implements Callable<Bundle> {

    private final BillingClientImpl client;
    private final SkuDetails skuDetails;

    public c0(BillingClientImpl client, int apiVersion, SkuDetails skuDetails, String skuType,
              BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return i.buyIntent(client, skuDetails);
    }
}
