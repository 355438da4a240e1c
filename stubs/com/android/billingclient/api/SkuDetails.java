package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's SkuDetails (com.android.billingclient:billing 3.x, not served),
 * under the member names the app uses: a() = getSku(), b() = getType(), c() = the SKU's package
 * name, field a = getOriginalJson(), field b = the parsed JSON (b.optString("price") = getPrice()).
 */
public class SkuDetails {

    public final String a;
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.a = jsonSkuDetails;
        this.b = new JSONObject(jsonSkuDetails);
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
