/*
 * Failure listener that writes the exception to the Android error log under DEBUG_TAG with an
 * image-query message; one shared instance.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class DriveQueryErrorLogger implements OnFailureListener {
    public static final DriveQueryErrorLogger INSTANCE = new DriveQueryErrorLogger();

    @Override
    public final void onFailure(Exception e) {
        Log.e("DEBUG_TAG", "Unable to query images.", e);
    }
}
