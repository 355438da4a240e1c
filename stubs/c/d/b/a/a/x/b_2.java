package c.d.b.a.a.x;

import java.util.Map;

/**
 * Stand-in for the Mobile Ads InitializationStatus
 * (com.google.android.gms.ads.initialization.InitializationStatus): a() is the adapter status map.
 */
public interface b_2 {
    Map<String, Object> a();
}
