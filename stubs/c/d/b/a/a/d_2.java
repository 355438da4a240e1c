package c.d.b.a.a;

import android.content.Context;

import c.d.b.a.f.a.IAdLoader;

/**
 * Stand-in for the Mobile Ads AdLoader (com.google.android.gms.ads.AdLoader), under the short name
 * and fields the app uses: a is the context, b the loader service, a() tells whether a load is
 * still running.
 */
public class d_2 {
    public final Context a;
    public final IAdLoader b;

    public d_2(Context context, IAdLoader loader) {
        this.a = context;
        this.b = loader;
    }

    public boolean a() {
        return b.loading;
    }
}
