package c.d.b.a.f.a;

/**
 * Stand-in for the Mobile Ads wrapper of a native ad loaded listener (a).
 */
public class ge {
    public final c.d.b.a.a.a0.b_2.c_2 a;

    public ge(c.d.b.a.a.a0.b_2.c_2 listener) {
        this.a = listener;
    }
}
