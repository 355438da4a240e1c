package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingResult (com.android.billingclient:billing 3.x, not served),
 * under the member names the app uses: field a = getResponseCode(), b = getDebugMessage().
 */
public class BillingResult {

    /** Response code: 0 OK, 1 user cancelled, 7 item already owned, -1 service disconnected... */
    public int a;
    /** Debug message. */
    public String b;
}
