package app.listeners;

import android.util.Log;

import com.belteto.allmystuff.SettingsActivity;

/**
 * A shared failure callback that only logs the error; the user is not told.
 */
public final class DeleteImageFailureListener implements c.d.b.a.i.c_2 {
    public static final DeleteImageFailureListener INSTANCE = new DeleteImageFailureListener();

    @Override
    public final void a(Exception exception) {
        int flags = SettingsActivity.NO_FLAGS;
        Log.e("DEBUG_TAG", "Couldn't delete image.", exception);
    }
}
