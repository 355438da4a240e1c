package c.b.a.a;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's internal call behind querySkuDetailsAsync (billing 3.x, not
 * served). Only reached once the client is connected (test hook
 * BillingClientImpl.testOwnedSkus): every SKU asked for is an in-app product at one price.
 */
public final class l implements Callable<Void> {

    private final BillingClientImpl client;
    private final String skuType;
    private final List<s> skus;
    private final SkuDetailsResponseListener listener;

    public l(BillingClientImpl client, String skuType, List<s> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        if (!client.c()) {
            listener.a(q.l, null);
            return null;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (s sku : skus) {
            details.add(new SkuDetails(new JSONObject().put("productId", sku.a).put("type", skuType)
                    .put("price", "$1.99").toString()));
        }
        listener.a(q.result(0, ""), details);
        return null;
    }
}
