package app.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.belteto.allmystuff.GoProVersionActivity;
import com.belteto.allmystuff.R;

import java.util.ArrayList;
import java.util.concurrent.Future;

/**
 * Play Billing setup callback. On success it queries in-app product details. b() builds the dialog
 * parameters for the case where Google Play services fail.
 */
public class BillingStateListener2 implements c.b.a.a.e_2 {

    public final GoProVersionActivity activity;

    public BillingStateListener2(GoProVersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.a.g billingResult) {
        // The billing setup succeeded: query the in-app product details.
        if (billingResult.a == 0) {

            if (activity.billingClient.c()) {
                // Copies activity.productNames, so the loop below works on a snapshot of that
                // list.
                ArrayList<String> skuList = new ArrayList<>(activity.productNames);
                c.b.a.a.c_2 client = activity.billingClient;
                GoProBillingListener listener = new GoProBillingListener(activity);
                c.b.a.a.d_2 clientImpl = (c.b.a.a.d_2) client;
                if (!clientImpl.c()) {
                    listener.a(c.b.a.a.q.l, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    c.d.b.a.f.h.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    listener.a(c.b.a.a.q.f, null);
                } else {
                    ArrayList<c.b.a.a.s> skuParams = new ArrayList<>();
                    for (String sku : skuList) {
                        if (TextUtils.isEmpty(sku)) {
                            // A null or empty SKU aborts the whole query with an exception. It is
                            // not skipped.
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuParams.add(new c.b.a.a.s(sku));
                    }
                    if ((Future) clientImpl.g(new c.b.a.a.l(clientImpl, "inapp", skuParams, listener), 30000L,
                            new c.b.a.a.v(listener)) == null) {
                        // On a null return the listener is still called, with a null list, so it
                        // hears back on this path too.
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

        // The dialog is themed from the application context, not from the activity.
        Context context = activity.getApplicationContext();
        // Dialog description in case of Google play services unavailable
        int theme = b.b.c.f.c(context, 0);
        AlertController.b_2 params = new AlertController.b_2(new ContextThemeWrapper(context,
                b.b.c.f.c(context, theme)));
        params.k = true;
        params.f = activity.getString(R.string.msg_dialog_failed_google_services);
        String positiveText = activity.getString(R.string.msg_dialog_ask_yes);
        // Yes and No get separate listeners, and each holds this object.
        GoProDialogClickListener positiveListener = new GoProDialogClickListener(this);
        params.g = positiveText;
        params.h = positiveListener;
        String negativeText = activity.getString(R.string.msg_dialog_ask_no);
        ConfirmClickListener negativeListener = new ConfirmClickListener(this);
        params.i = negativeText;
        params.j = negativeListener;
    }
}
