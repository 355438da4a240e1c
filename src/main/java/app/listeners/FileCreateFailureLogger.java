package app.listeners;

import android.util.Log;

import com.belteto.allmystuff.SettingsActivity;

/**
 * Shared stateless failure callback that logs file creation errors with their stack trace.
 */
public final class FileCreateFailureLogger implements c.d.b.a.i.c_2 {
    public static final FileCreateFailureLogger instance = new FileCreateFailureLogger();

    @Override
    public final void a(Exception exc) {
        int i = SettingsActivity.NO_FLAGS;
        Log.e("DEBUG_TAG", "Couldn't create file.", exc);
    }
}
