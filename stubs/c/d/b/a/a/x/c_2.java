package c.d.b.a.a.x;

/**
 * Stand-in for the Mobile Ads OnInitializationCompleteListener
 * (com.google.android.gms.ads.initialization.OnInitializationCompleteListener).
 */
public interface c_2 {
    void a(b_2 status);
}
