/*
 * Starts the purchase of one product on tap by passing its stored SkuDetails to
 * GoProVersionActivity.launchBillingFlow; GoProBillingListener creates one per matching product.
 */
package app.listeners;

import android.view.View;

import com.belteto.allmystuff.GoProVersionActivity;
import com.android.billingclient.api.SkuDetails;

public final class SkuPurchaseClickListener implements View.OnClickListener {
    public final GoProVersionActivity activity;
    public final SkuDetails skuDetails;

    @Override
    public final void onClick(View view) {
        this.activity.launchBillingFlow(this.skuDetails);
    }

    public SkuPurchaseClickListener(GoProVersionActivity activity, SkuDetails skuDetails) {
        this.activity = activity;
        this.skuDetails = skuDetails;
    }
}
