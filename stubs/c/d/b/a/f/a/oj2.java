package c.d.b.a.f.a;

/**
 * Stand-in for the Mobile Ads wrapper of an AdListener (a).
 */
public class oj2 {
    public final c.d.b.a.a.c_2 a;

    public oj2(c.d.b.a.a.c_2 listener) {
        this.a = listener;
    }
}
