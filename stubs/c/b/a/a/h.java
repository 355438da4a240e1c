package c.b.a.a;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Stand-in for Play Billing's PurchasesUpdatedListener under its short name (billing 3.x, not
 * served): a = onPurchasesUpdated.
 */
public interface h extends PurchasesUpdatedListener {

    void a(BillingResult billingResult, List<Purchase> purchases);

    @Override
    default void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        a(billingResult, purchases);
    }
}
