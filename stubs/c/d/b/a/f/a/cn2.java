package c.d.b.a.f.a;

import java.util.Set;

/**
 * Stand-in for the Mobile Ads ad request, built from its builder.
 */
public class cn2 {
    public final Set<String> testDevices;

    public cn2(bn2 builder) {
        this.testDevices = builder.d;
    }
}
