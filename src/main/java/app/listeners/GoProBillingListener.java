/*
 * Fills in the upgrade screen's purchase buttons from a product-details query result. When the
 * result passes the check, each returned product is matched by details.a() against the
 * full-version and coffee product names. A match sets that button's label from the product's price
 * and wires a SkuPurchaseClickListener for that product; other products are ignored. A failed
 * check or a null list shows a short toast instead.
 */
package app.listeners;

import android.widget.Toast;

import com.belteto.allmystuff.GoProVersionActivity;
import com.belteto.allmystuff.R;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Handles the result of the SKU details query.
 */
public final class GoProBillingListener implements SkuDetailsResponseListener {
    public final GoProVersionActivity activity;

    /**
     * Update buttons with the purchase prices from Google Play Services.
     */
    public final void a(BillingResult billingResult, List list) {
        GoProVersionActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // An empty list passes this check but changes no button and shows no toast.
        if (billingResult.a == 0 && list != null) {
            Iterator skuDetails = list.iterator();
            while (skuDetails.hasNext()) {
                SkuDetails details = (SkuDetails) skuDetails.next();
                if (details.a().equals(activity.getString(R.string.app_product_name_full_version))) {
                    String price = details.b.optString("price");
                    // The full-version button shows the price inside the btn_go_google_services
                    // text, while the coffee button below shows the bare price string.
                    String btnBundle = activity.getString(R.string.btn_go_google_services, price);
                    activity.goProButton.setText(btnBundle);
                    activity.goProButton.setOnClickListener(new SkuPurchaseClickListener(activity, details));
                } else if (details.a().equals(activity.getString(R.string.app_product_name_coffee))) {
                    String coffeePrice = details.b.optString("price");
                    activity.coffeeButton.setText(coffeePrice);
                    activity.coffeeButton.setOnClickListener(new SkuPurchaseClickListener(activity, details));
                }
            }
        } else {
            String msg = activity.getString(R.string.msg_client_not_ready_google_services);
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public GoProBillingListener(GoProVersionActivity activity) {
        this.activity = activity;
    }
}
