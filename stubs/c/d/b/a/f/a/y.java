package c.d.b.a.f.a;

/**
 * Stand-in for one Mobile Ads flag: a is its value.
 */
public class y<T> {
    public final T a;

    public y(T value) {
        this.a = value;
    }
}
