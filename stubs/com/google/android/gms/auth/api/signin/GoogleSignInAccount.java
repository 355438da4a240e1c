package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth), under the short member
 * names the app reads: e = the e-mail address, k = the granted scopes. It travels in the sign-in
 * result Intent, so it is Parcelable.
 */
public class GoogleSignInAccount implements Parcelable {
    public final String e;
    public final List<Scope> k;

    public GoogleSignInAccount(String email, List<Scope> grantedScopes) {
        this.e = email;
        this.k = grantedScopes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(e);
        ArrayList<String> uris = new ArrayList<>();
        for (Scope scope : k) {
            uris.add(scope.getScopeUri());
        }
        dest.writeStringList(uris);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel source) {
            String email = source.readString();
            List<Scope> scopes = new ArrayList<>();
            for (String uri : source.createStringArrayList()) {
                scopes.add(new Scope(uri));
            }
            return new GoogleSignInAccount(email, scopes);
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
