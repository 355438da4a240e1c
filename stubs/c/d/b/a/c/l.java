package c.d.b.a.c;

import android.util.Log;

/**
 * Stand-in for the Mobile Ads internal logger, which R8 merged into the static holder c.d.b.a.c.l.
 * Only its logging members are here; the holder's other members are the served
 * Tasks/Preconditions/ApiExceptionUtil calls.
 */
public final class l {

    public static void n2(String message) {
        Log.e("Ads", message);
    }

    public static void e2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void a2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
