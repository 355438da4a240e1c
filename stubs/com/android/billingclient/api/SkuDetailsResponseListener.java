package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's SkuDetailsResponseListener (com.android.billingclient:billing 3.x,
 * not served), under the member name the app uses: a = onSkuDetailsResponse.
 */
public interface SkuDetailsResponseListener {

    void a(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
