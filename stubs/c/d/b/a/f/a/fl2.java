package c.d.b.a.f.a;

/**
 * Stand-in for the Mobile Ads ad loader builder (IAdLoaderBuilder): z5 sets the native ad
 * listener, C0 the AdListener, w4 builds the loader.
 */
public class fl2 {
    public ge nativeAdListener;
    public oj2 adListener;

    public void z5(ge listener) {
        this.nativeAdListener = listener;
    }

    public void C0(oj2 listener) {
        this.adListener = listener;
    }

    public IAdLoader w4() {
        return new IAdLoader(nativeAdListener, adListener);
    }
}
