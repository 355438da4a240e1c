package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Stand-in for GooglePlayServicesAvailabilityException (play-services-auth-base), which
 * google-api-client's GoogleAccountCredential names; the local token source never throws it.
 */
public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    private final int connectionStatusCode;

    public GooglePlayServicesAvailabilityException(int connectionStatusCode, String message, Intent intent) {
        super(message, intent);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
