/*
 * Failure listener that logs a failed file deletion with its exception under DEBUG_TAG; stateless,
 * so the single INSTANCE is shared.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FileDeleteErrorLogger implements OnFailureListener {
    public static final FileDeleteErrorLogger INSTANCE = new FileDeleteErrorLogger();

    @Override
    public final void onFailure(Exception e) {
        Log.e("DEBUG_TAG", "Couldn't delete file.", e);
    }
}
