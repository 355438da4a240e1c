package com.android.billingclient.api;

import c.b.a.a.a_2;
import c.b.a.a.b_2;
import c.b.a.a.e_2;

/**
 * Stand-in for Play Billing's BillingClient (com.android.billingclient:billing 3.x, not served),
 * under the member names the app uses. The one implementation is {@link BillingClientImpl}.
 */
public abstract class BillingClient {

    /** startConnection(BillingClientStateListener). */
    public abstract void d(e_2 listener);

    /** isReady(). */
    public abstract boolean c();

    /** endConnection(). */
    public abstract void b();

    /** acknowledgePurchase(AcknowledgePurchaseParams, AcknowledgePurchaseResponseListener). */
    public abstract void a(a_2 params, b_2 listener);
}
