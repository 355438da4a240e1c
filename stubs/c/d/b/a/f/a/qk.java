package c.d.b.a.f.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Mobile Ads utility holding the main-thread Handler (b).
 */
public class qk {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
