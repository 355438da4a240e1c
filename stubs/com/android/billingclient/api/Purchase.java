package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for Play Billing's Purchase (com.android.billingclient:billing 3.x, not served), under
 * the member names the app uses: a() = getPurchaseToken(), b() = getSku(); a_2 = PurchasesResult.
 */
public class Purchase {

    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String a() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public String b() {
        return json.optString("productId");
    }

    /** PurchasesResult: a = getPurchasesList(), b = getBillingResult(). */
    public static class a_2 {

        public final List<Purchase> a;
        public final BillingResult b;

        public a_2(BillingResult billingResult, List<Purchase> purchasesList) {
            this.a = purchasesList;
            this.b = billingResult;
        }
    }
}
