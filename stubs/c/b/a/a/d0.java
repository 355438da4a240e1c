package c.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's internal getBuyIntentToReplaceSkus call of launchBillingFlow
 * (billing 3.x, not served); answers as {@link i}.
 */
public final class d0 implements Callable<Bundle> {

    private final BillingClientImpl client;
    private final SkuDetails skuDetails;

    public d0(BillingClientImpl client, BillingFlowParams params, SkuDetails skuDetails) {
        this.client = client;
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return i.buyIntent(client, skuDetails);
    }
}
