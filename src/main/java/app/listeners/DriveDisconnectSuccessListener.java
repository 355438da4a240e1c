package app.listeners;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;

public final class DriveDisconnectSuccessListener implements c.d.b.a.i.d_2 {
    public final SettingsActivity activity;

    public DriveDisconnectSuccessListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final Object result) {
        // The result value is ignored, and only msg_signed_in_drive_disconnect is passed on with
        // the activity.
        c.b.b.a.a_2.n(activity, R.string.msg_signed_in_drive_disconnect, activity, 0);
    }
}
