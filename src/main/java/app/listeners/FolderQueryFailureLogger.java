package app.listeners;

import android.util.Log;

import com.belteto.allmystuff.SettingsActivity;

/**
 * Shared stateless failure callback that logs folder query errors with their stack trace.
 */
public final class FolderQueryFailureLogger implements c.d.b.a.i.c_2 {
    public static final FolderQueryFailureLogger instance = new FolderQueryFailureLogger();

    @Override
    public final void a(Exception exc) {
        int i = SettingsActivity.NO_FLAGS;
        Log.e("DEBUG_TAG", "Unable to query folder.", exc);
    }
}
