package c.d.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads mediation adapter initialiser (b = the shared instance); there are no
 * adapters here, so a does nothing.
 */
public class va {
    public static va b;

    public void a(Context context, String appId) {
    }
}
