package c.d.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads creator of an ad loader builder: b returns the builder.
 */
public class mk2 {

    public mk2(hk2 factory, Context context, String adUnitId, cb adapterCreator) {
    }

    public fl2 b(Context context, boolean unused) {
        return new fl2();
    }
}
