package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for GoogleAuthUtil (play-services-auth-base), the token source of the Drive client's
 * GoogleAccountCredential: it hands the signed-in local account a bearer token, which the local
 * Drive replacement (localdrive.LocalDriveServer) accepts.
 */
public final class GoogleAuthUtil {

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("No account is signed in.");
        }
        return "local-token-" + accountName;
    }

    public static void clearToken(Context context, String token) {
        // The local tokens never expire, so there is nothing to forget.
    }
}
