/*
 * Implements the two callbacks of c.b.a.a.e_2 for GoProVersionActivity. When a receives a
 * BillingResult whose a field is 0 and the client's c() check passes, it builds one c.b.a.a.s per
 * product name and hands a GoProBillingListener to the client. On each early exit the listener is
 * called directly with a result and a null list. b instead shows a cancelable dialog whose two
 * buttons get click listeners built around this object.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belteto.allmystuff.GoProVersionActivity;
import com.belteto.allmystuff.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.concurrent.Future;

public class BillingStateListener2 implements c.b.a.a.e_2 {

    public final GoProVersionActivity activity;

    public BillingStateListener2(GoProVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(BillingResult billingResult) {
        // The billing setup succeeded: query the in-app product details.
        if (billingResult.a == 0) {

            if (activity.billingClient.c()) {
                // Copies the names, so the loop below walks a snapshot of activity.productNames.
                ArrayList<String> skuList = new ArrayList<>(activity.productNames);
                BillingClient client = activity.billingClient;
                GoProBillingListener listener = new GoProBillingListener(activity);
                BillingClientImpl clientImpl = (BillingClientImpl) client;
                if (!clientImpl.c()) {
                    listener.a(c.b.a.a.q.l, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    c.d.b.a.f.h.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    listener.a(c.b.a.a.q.f, null);
                } else {
                    ArrayList<c.b.a.a.s> skuParams = new ArrayList<>();
                    // Any null or empty name throws IllegalArgumentException before a request is
                    // sent, since TextUtils.isEmpty is true for both.
                    for (String sku : skuList) {
                        if (TextUtils.isEmpty(sku)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuParams.add(new c.b.a.a.s(sku));
                    }
                    // When g returns no Future, the listener is told at once with clientImpl.e()
                    // and a null list.
                    if ((Future) clientImpl.g(new c.b.a.a.l(clientImpl, "inapp", skuParams, listener), 30000L,
                            new c.b.a.a.v(listener)) == null) {
                        listener.a(clientImpl.e(), null);
                    }
                }

            } else {
                // The billing client is not ready.
                Toast.makeText(activity, activity.getString(R.string.msg_client_not_ready_google_services), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void b() {

        // The dialog belongs to the activity: a window needs an activity's token to show.
        Context context = activity;
        // Dialog description in case of Google play services unavailable
        AlertDialog.Builder params = new AlertDialog.Builder(context);
        // Cancelable, so the dialog can also be dismissed with the back key, and then neither
        // button listener runs.
        params.setCancelable(true);
        params.setMessage(activity.getString(R.string.msg_dialog_failed_google_services));
        String positiveText = activity.getString(R.string.msg_dialog_ask_yes);
        // Both button listeners are given this object, which exposes the activity through its
        // public field.
        GoProDialogClickListener positiveListener = new GoProDialogClickListener(this);
        params.setPositiveButton(positiveText, positiveListener);
        String negativeText = activity.getString(R.string.msg_dialog_ask_no);
        ConfirmClickListener negativeListener = new ConfirmClickListener(this);
        params.setNegativeButton(negativeText, negativeListener);
        params.show();
    }
}
