package c.d.b.a.f.a;

/**
 * Stand-in for the Mobile Ads client registry: j = the instance, b = the client factory the ad
 * loaders are built with, f = the flag reader.
 */
public class rk2 {
    public static final rk2 j = new rk2();

    public final hk2 b = new hk2();
    public final Flags f = new Flags();

    public static final class Flags {
        public <T> T a(y<T> flag) {
            return flag.a;
        }
    }
}
