package c.d.b.a.f.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mobile Ads settings manager (the singleton behind MobileAds.initialize and
 * MobileAds.setAppMuted), under the short names the app's spelled-out initialisation uses:
 * a = listeners waiting for the end of initialisation, b = lock, c_4 = settings service,
 * d = initialisation running, e = initialisation done, g = request configuration, h = status.
 * Initialisation completes with an empty adapter status map.
 */
public class fn2 {
    private static fn2 instance;

    public final List<c.d.b.a.a.x.c_2> a = new ArrayList<>();
    public final Object b = new Object();
    public cm2 c_4;
    public boolean d;
    public boolean e;
    public final Object g = new Object();
    public c.d.b.a.a.x.b_2 h;

    public static fn2 e() {
        synchronized (fn2.class) {
            if (instance == null) {
                instance = new fn2();
            }
            return instance;
        }
    }

    /** The initialisation status. */
    public c.d.b.a.a.x.b_2 a() {
        return h != null ? h : new kn2(this);
    }

    /** The SDK version string. */
    public String b() {
        return "0";
    }

    /** Creates the settings service. */
    public void d(Context context) {
        if (c_4 == null) {
            c_4 = new cm2();
        }
    }

    /** The adapter initialisation listener handed to the settings service. */
    public class a_2 {
        public a_2(Object unused) {
        }
    }
}
