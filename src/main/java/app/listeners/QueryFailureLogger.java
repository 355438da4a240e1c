/*
 * Shared failure callback that logs any failed file query at error level with the exception's
 * stack trace and shows the user nothing.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class QueryFailureLogger implements OnFailureListener {
    public static final QueryFailureLogger INSTANCE = new QueryFailureLogger();

    @Override
    public final void onFailure(final Exception exception) {
        Log.e("DEBUG_TAG", "Unable to query files.", exception);
    }
}
