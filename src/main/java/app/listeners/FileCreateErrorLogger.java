/*
 * Failure listener that logs a failed file creation with its exception under DEBUG_TAG; stateless,
 * so the single INSTANCE is shared.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FileCreateErrorLogger implements OnFailureListener {
    public static final FileCreateErrorLogger INSTANCE = new FileCreateErrorLogger();

    @Override
    public final void onFailure(Exception e) {
        Log.e("DEBUG_TAG", "Couldn't create file.", e);
    }
}
