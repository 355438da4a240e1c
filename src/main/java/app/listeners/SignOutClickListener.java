/*
 * On confirmation, signs the user out of the Drive backup. Sign-in options are rebuilt from a copy
 * of the default GoogleSignInOptions and handed to a sign-in client, whose c() task reports to
 * DriveDisconnectSuccessListener. The backup flag and backup controls are turned off at once,
 * without waiting for that task.
 */
package app.listeners;

import android.accounts.Account;
import android.content.DialogInterface;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public final class SignOutClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity settingsActivity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsActivity preferencesActivity = this.settingsActivity;

        Objects.requireNonNull(preferencesActivity);
        new HashSet<Scope>();
        new HashMap<Integer, c.d.b.a.b.e.d.c.a_2>();
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.q;
        final boolean backupEnabled = false;
        final boolean saveImagesEnabled = false;
        // requireNonNull fails with the message null reference if the static default options are
        // absent.
        Objects.requireNonNull(googleSignInOptions, "null reference");
        // copy of the default sign-in options
        HashSet scopes = new HashSet(googleSignInOptions.c_4);
        // Apart from the scope set, every setting is copied unchanged into the rebuilt options.
        boolean serverAuthCodeRequested = googleSignInOptions.f;
        boolean forceCodeForRefreshToken = googleSignInOptions.g;
        boolean idTokenRequested = googleSignInOptions.e;
        String serverClientId = googleSignInOptions.h;
        Account account = googleSignInOptions.d;
        String hostedDomain = googleSignInOptions.i;
        Map<Integer, c.d.b.a.b.e.d.c.a_2> extensions = GoogleSignInOptions.l(googleSignInOptions.j);
        String logSessionId = googleSignInOptions.k;
        // Scope o is dropped only when the set holds both p and o; a set holding o alone keeps it.
        if (scopes.contains(GoogleSignInOptions.p)) {
            Scope scope = GoogleSignInOptions.o;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        // Scope n is added when an id token is requested and either no account is set or some
        // scope remains; with an id token and a null account, it is added even to an empty set.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.n);
        }
        // The scope set is copied into a list for the constructor, and 3 is passed as its first
        // argument.
        GoogleSignInOptions rebuiltOptions = new GoogleSignInOptions(3, new ArrayList(scopes), account, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
        DriveDisconnectSuccessListener driveDisconnectSuccessListener =
                new DriveDisconnectSuccessListener(preferencesActivity);
        new c.d.b.a.b.e.d.a_2(preferencesActivity, rebuiltOptions).c().addOnSuccessListener(driveDisconnectSuccessListener);
        preferencesActivity.preferencesEditor.putBoolean
                (preferencesActivity.getString(R.string.shared_preference_backup_account_boolean_status), backupEnabled);
        preferencesActivity.preferencesEditor.apply();
        // Both flags are false, so upload, download and both switches are disabled; only the Drive
        // images switch is also unchecked.
        preferencesActivity.uploadButton.setEnabled(backupEnabled);
        preferencesActivity.downloadButton.setEnabled(backupEnabled);
        preferencesActivity.driveImagesSwitch.setEnabled(backupEnabled);
        preferencesActivity.driveImagesSwitch.setChecked(backupEnabled);
        preferencesActivity.saveImagesSwitch.setEnabled(saveImagesEnabled);
    }

    public SignOutClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }
}
