package c.d.b.a.f.a;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Mobile Ads ad request builder: d holds the test device ids.
 */
public class bn2 {
    public final Set<String> d = new HashSet<>();
}
