package c.d.b.a.b.e.d;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

/**
 * Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth), under the names the app
 * uses: b() = getSignInIntent() (opens the local sign-in screen with the scopes of the options),
 * c() = signOut() (forgets the signed-in account).
 */
public class a_2 {
    private final Activity activity;
    private final GoogleSignInOptions options;

    public a_2(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent b() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.c_4) {
            scopes.add(scope.getScopeUri());
        }
        return new Intent(activity, SignInHubActivity.class)
                .putStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES, scopes);
    }

    public Task<Void> c() {
        c.d.b.a.b.e.d.c.n store = c.d.b.a.b.e.d.c.n.b(activity);
        synchronized (store) {
            store.b = null;
        }
        return Tasks.forResult(null);
    }
}
