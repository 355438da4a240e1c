package app.listeners;

import android.util.Log;

/**
 * Stateless shared instance that logs the failure with its exception at error level.
 */
public final class QueryFailureLogger implements c.d.b.a.i.c_2 {
    public static final QueryFailureLogger INSTANCE = new QueryFailureLogger();

    @Override
    public final void a(final Exception exception) {
        Log.e("DEBUG_TAG", "Unable to query files.", exception);
    }
}
