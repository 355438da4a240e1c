package c.d.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads flags: a loads them, R2 is the "initialisation available" flag, on.
 */
public class l0 {
    public static final y<Boolean> R2 = new y<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
