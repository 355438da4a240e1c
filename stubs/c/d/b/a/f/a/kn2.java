package c.d.b.a.f.a;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Mobile Ads initialisation status: no mediation adapters, an empty map.
 */
public class kn2 implements c.d.b.a.a.x.b_2 {

    public kn2(fn2 manager) {
    }

    @Override
    public Map<String, Object> a() {
        return Collections.emptyMap();
    }
}
