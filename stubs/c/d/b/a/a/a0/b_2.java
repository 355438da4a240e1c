package c.d.b.a.a.a0;

/**
 * Stand-in for the Mobile Ads NativeAd (com.google.android.gms.ads.nativead.NativeAd) with its
 * Image (b_3) and OnNativeAdLoadedListener (c_2), under the short names the app uses. No ad is
 * ever served here, so nothing makes one.
 */
public abstract class b_2 {

    /** destroy() */
    public abstract void a();

    /** getAdvertiser() */
    public abstract String b();

    /** getBody() */
    public abstract String c();

    /** getCallToAction() */
    public abstract String d();

    /** getHeadline() */
    public abstract String e();

    /** getIcon() */
    public abstract b_3 f();

    /** getPrice() */
    public abstract String g();

    /** getStarRating() */
    public abstract Double h();

    /** getStore() */
    public abstract String i();

    public abstract static class b_3 {
    }

    public interface c_2 {
        void a(b_2 ad);
    }
}
