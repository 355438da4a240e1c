package c.b.a.a;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's internal call behind queryPurchases (billing 3.x, not served): the
 * purchases of the account, which owns nothing unless a test set BillingClientImpl.testOwnedSkus.
 */
public final class j implements Callable<Purchase.a_2> {

    private final BillingClientImpl client;

    public j(BillingClientImpl client, String skuType) {
        this.client = client;
    }

    @Override
    public Purchase.a_2 call() throws Exception {
        if (!client.c() || BillingClientImpl.testOwnedSkus == null) {
            return new Purchase.a_2(q.l, null);
        }
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : BillingClientImpl.testOwnedSkus) {
            purchases.add(new Purchase(new JSONObject().put("productId", sku)
                    .put("purchaseToken", "token-" + sku).toString(), ""));
        }
        return new Purchase.a_2(q.result(0, ""), purchases);
    }
}
