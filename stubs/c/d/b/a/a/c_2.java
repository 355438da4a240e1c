package c.d.b.a.a;

/**
 * Stand-in for the Mobile Ads AdListener (com.google.android.gms.ads.AdListener), under the short
 * name the app uses. The app overrides only s (onAdFailedToLoad).
 */
public abstract class c_2 {
    public void s(m error) {
    }
}
