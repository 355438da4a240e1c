package com.google.android.gms.auth;

/**
 * Stand-in for GoogleAuthException (play-services-auth-base): a token could not be had.
 */
public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
