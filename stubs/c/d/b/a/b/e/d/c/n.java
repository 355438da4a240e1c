package c.d.b.a.b.e.d.c;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Google Sign-In's store of the signed-in account (play-services-auth): b(context) =
 * the store, b = the last signed-in account (null when signed out). Kept in memory.
 */
public final class n {
    private static n instance;

    public GoogleSignInAccount b;

    public static synchronized n b(Context context) {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }
}
