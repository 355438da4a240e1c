package c.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's internal getBuyIntent call of launchBillingFlow (billing 3.x, not
 * served). Only reached once the client is connected (test hook BillingClientImpl.testOwnedSkus):
 * answers "item already owned" (7) for an owned SKU, else OK with no purchase screen to show.
 */
public final class i implements Callable<Bundle> {

    private final BillingClientImpl client;
    private final SkuDetails skuDetails;

    public i(BillingClientImpl client, SkuDetails skuDetails, String skuType) {
        this.client = client;
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return buyIntent(client, skuDetails);
    }

    static Bundle buyIntent(BillingClientImpl client, SkuDetails skuDetails) {
        Bundle response = new Bundle();
        if (!client.c()) {
            response.putInt("RESPONSE_CODE", q.l.a);
        } else if (BillingClientImpl.testOwnedSkus != null && BillingClientImpl.testOwnedSkus.contains(skuDetails.a())) {
            response.putInt("RESPONSE_CODE", 7);
            response.putString("DEBUG_MESSAGE", "Item is already owned.");
        } else {
            response.putInt("RESPONSE_CODE", 0);
        }
        return response;
    }
}
