package c.b.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

/**
 * Stand-in for Play Billing's internal timeout of querySkuDetailsAsync (billing 3.x, not served):
 * tells the listener the service timed out.
 */
public final class v implements Runnable {

    private final SkuDetailsResponseListener listener;

    public v(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(q.m, null);
    }
}
