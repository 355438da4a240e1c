package c.d.b.a.d;

/**
 * Stand-in for the ObjectWrapper (com.google.android.gms.dynamic.ObjectWrapper) that the Mobile Ads
 * initialisation passes its callback in: a is the wrapped object.
 */
public final class b_2<T> {
    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}
