package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Stand-in for UserRecoverableAuthException (play-services-auth-base), which google-api-client's
 * GoogleAccountCredential names; the local token source never throws it.
 */
public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
