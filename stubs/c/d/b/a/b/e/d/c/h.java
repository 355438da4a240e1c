package c.d.b.a.b.e.d.c;

import com.google.android.gms.common.logging.Logger;

/**
 * Stand-in for Google Sign-In's internal sign-in helper (play-services-auth): a = its logger.
 */
public final class h {
    public static final Logger a = new Logger("GoogleSignInCommon");
}
