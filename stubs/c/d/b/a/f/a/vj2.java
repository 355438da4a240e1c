package c.d.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads request parcel factory: a gives the request to send.
 */
public class vj2 {
    public static cn2 a(Context context, cn2 request) {
        return request;
    }
}
