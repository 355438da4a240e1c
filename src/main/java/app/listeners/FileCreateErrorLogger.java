package app.listeners;

import android.util.Log;

public final class FileCreateErrorLogger implements c.d.b.a.i.c_2 {
    public static final FileCreateErrorLogger INSTANCE = new FileCreateErrorLogger();

    @Override
    public final void a(Exception e) {
        Log.e("DEBUG_TAG", "Couldn't create file.", e);
    }
}
