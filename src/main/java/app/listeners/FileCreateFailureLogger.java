/*
 * A single shared failure callback that logs the exception from a file-creation task at error
 * level under DEBUG_TAG and does nothing else.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FileCreateFailureLogger implements OnFailureListener {
    public static final FileCreateFailureLogger instance = new FileCreateFailureLogger();

    @Override
    public final void onFailure(Exception exc) {
        Log.e("DEBUG_TAG", "Couldn't create file.", exc);
    }
}
