package app.listeners;

import android.util.Log;

public final class DriveQueryErrorLogger implements c.d.b.a.i.c_2 {
    public static final DriveQueryErrorLogger INSTANCE = new DriveQueryErrorLogger();

    @Override
    public final void a(Exception e) {
        Log.e("DEBUG_TAG", "Unable to query images.", e);
    }
}
