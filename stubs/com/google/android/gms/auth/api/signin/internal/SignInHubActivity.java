package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Sign-In's account screen (play-services-auth): it signs in the one local
 * account at once, grants the scopes asked for, remembers it as the last signed-in account and
 * returns it the way the real screen does (extras "googleSignInAccount" and "googleSignInStatus").
 */
public class SignInHubActivity extends Activity {
    public static final String LOCAL_ACCOUNT = "local.user@allmystuff.local";
    public static final String EXTRA_SCOPES = "scopes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Scope> granted = new ArrayList<>();
        ArrayList<String> asked = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
        if (asked != null) {
            for (String uri : asked) {
                granted.add(new Scope(uri));
            }
        }
        c.d.b.a.b.e.d.c.n store = c.d.b.a.b.e.d.c.n.b(this);
        synchronized (store) {
            if (store.b != null) {
                for (Scope scope : store.b.k) {
                    if (!granted.contains(scope)) {
                        granted.add(scope);
                    }
                }
            }
            store.b = new GoogleSignInAccount(LOCAL_ACCOUNT, granted);
        }
        Intent data = new Intent();
        data.putExtra("googleSignInAccount", store.b);
        data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        setResult(RESULT_OK, data);
        finish();
    }
}
