/*
 * Given the account that a successful task delivers, builds a Drive service and stores it on the
 * settings screen. The scope set is joined with spaces into an "oauth2: " scope string for a
 * GoogleAccountCredential. That credential, together with an HTTP transport and Gson, feeds
 * Drive.Builder, and the resulting DriveClient is kept in settings.driveRepository. It then
 * records the backup state in preferences, checks the drive switch, shows a toast and posts a
 * DriveResetRunnable 100 ms later.
 */
package app.listeners;

import android.accounts.Account;
import android.os.Handler;
import android.widget.Toast;

import app.drive.DriveClient;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.Preconditions;
import com.google.api.services.drive.Drive;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class GoogleSignInListener implements OnSuccessListener {
    public final SettingsActivity settings;

    public GoogleSignInListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final void onSuccess(Object googleSignInAccount) {
        SettingsActivity settings = this.settings;
        GoogleSignInAccount account = (GoogleSignInAccount) googleSignInAccount;
        Objects.requireNonNull(settings);
        // With a single scope the join below emits it alone, so the credential string is the
        // prefix followed by that scope with no separator.
        Set<String> driveScopes = Collections.singleton("https://www.googleapis.com/auth/drive.appdata");
        Preconditions.checkArgument(driveScopes != null && driveScopes.iterator().hasNext());

        // Join the scopes, separated by a space
        String separator = String.valueOf(' ');
        Objects.requireNonNull(separator);
        Iterator<String> iterator = driveScopes.iterator();
        StringBuilder joinedScopes = new StringBuilder();
        try {
            // An empty set would leave the builder empty, but the checkArgument call above throws
            // IllegalArgumentException first.
            if (iterator.hasNext()) {
                Object scope = iterator.next();
                Objects.requireNonNull(scope);
                ((Appendable) joinedScopes).append(scope instanceof CharSequence ? (CharSequence) scope : scope.toString());
                while (iterator.hasNext()) {
                    ((Appendable) joinedScopes).append(separator);
                    Object nextScope = iterator.next();
                    Objects.requireNonNull(nextScope);
                    ((Appendable) joinedScopes).append(nextScope instanceof CharSequence ? (CharSequence) nextScope : nextScope.toString());
                }
            }
        } catch (IOException e) {
            // StringBuilder never throws IOException; the catch only satisfies Appendable's
            // signature.
            throw new AssertionError(e);
        }
        String scopeDrive = "oauth2: " + joinedScopes.toString();
        GoogleAccountCredential credential =
                new GoogleAccountCredential(settings, scopeDrive);

        // A null account.e leaves the credential with no selected account.
        credential.setSelectedAccount(account.e == null ? null : new Account(account.e, "com.google"));
        Drive service = new Drive.Builder(new NetHttpTransport(),
                new GsonFactory(), credential).setApplicationName(settings.getString(R.string.app_drive_name))
                .setRootUrl(settings.preferences.getString(settings.getString(R.string.shared_preference_drive_root_url), Drive.DEFAULT_ROOT_URL)).build();
        settings.driveRepository = new DriveClient(service);

        // Update UI: save backup state and check the drive switch
        settings.preferencesEditor.putBoolean(settings.getString(R.string.shared_preference_backup_account_boolean_status), true);
        // apply writes asynchronously and does not block this callback.
        settings.preferencesEditor.apply();

        settings.driveSwitch.setChecked(true);
        Toast.makeText(settings, settings.getString(R.string.msg_signed_in_drive, account.e), Toast.LENGTH_SHORT).show();

        // Post the reset runnable after a 100ms delay
        DriveResetRunnable resetRunnable = new DriveResetRunnable(settings);
        // Handler() binds to the calling thread's Looper, so the runnable later runs on that same
        // thread.
        new Handler().postDelayed(resetRunnable, 100);
    }
}
