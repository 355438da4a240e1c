package c.d.b.a.f.h;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Play Billing's internal logging and response helper
 * (com.google.android.gms.internal.play_billing.zza in billing 3.x, not served): a verbose log,
 * b warning log, d the RESPONSE_CODE of a service response, e its DEBUG_MESSAGE.
 */
public final class a_2 {

    public static void a(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static int d(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String e(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String debugMessage = bundle.getString("DEBUG_MESSAGE");
        return debugMessage == null ? "" : debugMessage;
    }
}
