package com.android.billingclient.api;

import android.content.Context;

import c.b.a.a.a_2;
import c.b.a.a.b_2;
import c.b.a.a.e_2;
import c.b.a.a.q;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for Play Billing's BillingClientImpl (com.android.billingclient:billing 3.x, not
 * served), under the member names the app uses, so the app's spelled-out billing calls stay.
 * There is no Google Play billing service here: the client never connects, so its state listener
 * is told the service is disconnected (b()), isReady() stays false, and the app answers unpaid;
 * nothing can be bought. Only test code may set {@link #testOwnedSkus}, which makes the client
 * connect to an account that owns those products.
 */
public class BillingClientImpl extends BillingClient {

    /**
     * Test hook, never set by the app: null (no billing service, the client never connects), or
     * the product ids (SKUs) the signed-in account owns once the client connects.
     */
    public static List<String> testOwnedSkus;

    /** Library version sent with a buy intent. */
    public String b = "3.0.3";
    /** Broadcast manager; d.b.a is the PurchasesUpdatedListener given to the constructor. */
    public final BillingBroadcastManager d;
    public final Context e;
    /** Features of the connected service: i subscriptions, j subscription update, l extra params,
     * m API 9, o multi-item and offers, p API 15. */
    public boolean i;
    public boolean j;
    public boolean l;
    public boolean m;
    public boolean o;
    public boolean p;
    /** enablePendingPurchases(). */
    public boolean q_2 = true;
    private boolean connected;

    public BillingClientImpl(String unused, Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.d = new BillingBroadcastManager(new BillingBroadcastReceiver(listener));
    }

    @Override
    public void d(e_2 listener) {
        if (testOwnedSkus == null) {
            // No billing service to bind to.
            listener.b();
            return;
        }
        connected = i = j = l = m = o = p = true;
        listener.a(q.result(0, ""));
    }

    @Override
    public boolean c() {
        return connected;
    }

    @Override
    public void b() {
        connected = false;
    }

    @Override
    public void a(a_2 params, b_2 listener) {
        listener.a(connected ? q.result(0, "") : q.l);
    }

    /** The result reported when a call cannot reach the service. */
    public BillingResult e() {
        return connected ? q.j : q.l;
    }

    /**
     * Runs a call to the billing service. With no service to wait for, the call runs at once on
     * the calling thread, so the timeout and its Runnable are never needed.
     */
    public Future g(Callable callable, long timeoutMillis, Runnable onTimeout) {
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }

    /** BillingBroadcastManager: b is its receiver. */
    public static final class BillingBroadcastManager {
        public final BillingBroadcastReceiver b;

        BillingBroadcastManager(BillingBroadcastReceiver receiver) {
            this.b = receiver;
        }
    }

    /** BillingBroadcastReceiver: a is the listener told of purchase updates. */
    public static final class BillingBroadcastReceiver {
        public final PurchasesUpdatedListener a;

        BillingBroadcastReceiver(PurchasesUpdatedListener listener) {
            this.a = listener;
        }
    }
}
