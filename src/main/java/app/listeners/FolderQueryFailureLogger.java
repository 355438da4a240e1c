/*
 * A single shared failure callback that logs the exception from a failed folder query at error
 * level under DEBUG_TAG and does nothing else.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FolderQueryFailureLogger implements OnFailureListener {
    public static final FolderQueryFailureLogger instance = new FolderQueryFailureLogger();

    @Override
    public final void onFailure(Exception exc) {
        Log.e("DEBUG_TAG", "Unable to query folder.", exc);
    }
}
