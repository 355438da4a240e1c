package c.d.b.a.f.a;

/**
 * Stand-in for the Mobile Ads ad loader service (IAdLoader; the app never spells its name).
 * y2 loads ads: here every request fails with no fill, reported on the main thread to the
 * AdListener the app registered, after the load stops running.
 */
public class IAdLoader {
    public final ge nativeAdListener;
    public final oj2 adListener;
    public boolean loading;

    public IAdLoader(ge nativeAdListener, oj2 adListener) {
        this.nativeAdListener = nativeAdListener;
        this.adListener = adListener;
    }

    public void y2(cn2 request, int count) {
        loading = true;
        qk.b.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (adListener != null) {
                    // 3 is the no-fill error code.
                    adListener.a.s(new c.d.b.a.a.m(3, "No fill."));
                }
            }
        });
    }
}
