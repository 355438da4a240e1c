package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth), under the short member
 * names the app's spelled-out options builder uses: q = DEFAULT_SIGN_IN; m, n, o, p = the email,
 * openid, games-lite and games scopes; c_4 = requested scopes, d = account, e = id token
 * requested, f = server auth code requested, g = force code for refresh token, h = server client
 * id, i = hosted domain, j = extensions, k = log session id; l(list) = the extensions by type.
 */
public class GoogleSignInOptions {
    public static final Scope m = new Scope("email");
    public static final Scope n = new Scope("openid");
    public static final Scope o = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope p = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions q = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(n, new Scope("profile"))), null, false, false, false, null,
            null, new HashMap<>(), null);

    public final ArrayList<Scope> c_4;
    public final Account d;
    public final boolean e;
    public final boolean f;
    public final boolean g;
    public final String h;
    public final String i;
    public final ArrayList<c.d.b.a.b.e.d.c.a_2> j;
    public final String k;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account,
                               boolean idTokenRequested, boolean serverAuthCodeRequested,
                               boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, c.d.b.a.b.e.d.c.a_2> extensions,
                               String logSessionId) {
        this.c_4 = scopes;
        this.d = account;
        this.e = idTokenRequested;
        this.f = serverAuthCodeRequested;
        this.g = forceCodeForRefreshToken;
        this.h = serverClientId;
        this.i = hostedDomain;
        this.j = new ArrayList<>(extensions.values());
        this.k = logSessionId;
    }

    public static Map<Integer, c.d.b.a.b.e.d.c.a_2> l(List<c.d.b.a.b.e.d.c.a_2> extensions) {
        Map<Integer, c.d.b.a.b.e.d.c.a_2> byType = new HashMap<>();
        if (extensions != null) {
            for (c.d.b.a.b.e.d.c.a_2 extension : extensions) {
                byType.put(extension.a, extension);
            }
        }
        return byType;
    }
}
