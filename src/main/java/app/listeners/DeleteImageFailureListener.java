/*
 * Logs a failed image deletion, with its exception, at error level under DEBUG_TAG. The stateless
 * INSTANCE can be shared by any number of tasks.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class DeleteImageFailureListener implements OnFailureListener {
    public static final DeleteImageFailureListener INSTANCE = new DeleteImageFailureListener();

    @Override
    public final void onFailure(Exception exception) {
        Log.e("DEBUG_TAG", "Couldn't delete image.", exception);
    }
}
