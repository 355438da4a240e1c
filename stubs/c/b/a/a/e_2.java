package c.b.a.a;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for Play Billing's BillingClientStateListener (com.android.billingclient:billing 3.x,
 * not served, short name c.b.a.a.e): a = onBillingSetupFinished, b = onBillingServiceDisconnected.
 */
public interface e_2 {

    void a(BillingResult billingResult);

    void b();
}
