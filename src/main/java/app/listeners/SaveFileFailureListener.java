package app.listeners;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;

public final class SaveFileFailureListener implements c.d.b.a.i.c_2 {
    public final SettingsActivity activity;

    public SaveFileFailureListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final Exception exception) {
        // The exception itself is ignored, and only msg_failed_save_file is passed on with the
        // activity.
        c.b.b.a.a_2.n(activity, R.string.msg_failed_save_file, activity, 0);
    }
}
