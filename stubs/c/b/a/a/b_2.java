package c.b.a.a;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener
 * (com.android.billingclient:billing 3.x, not served, short name c.b.a.a.b):
 * a = onAcknowledgePurchaseResponse.
 */
public interface b_2 {

    void a(BillingResult billingResult);
}
