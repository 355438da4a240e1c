package app.listeners;

import android.util.Log;

public final class FileDeleteErrorLogger implements c.d.b.a.i.c_2 {
    public static final FileDeleteErrorLogger INSTANCE = new FileDeleteErrorLogger();

    @Override
    public final void a(Exception e) {
        Log.e("DEBUG_TAG", "Couldn't delete file.", e);
    }
}
