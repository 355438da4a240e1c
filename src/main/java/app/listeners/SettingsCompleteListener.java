package app.listeners;

import com.belteto.allmystuff.SettingsActivity;

/**
 * Completion callback that animates the status icons whether the task succeeded or failed.
 */
public final class SettingsCompleteListener implements c.d.b.a.i.b_2 {
    public final SettingsActivity activity;

    public SettingsCompleteListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.d.b.a.i.f task) {
        this.activity.animateStatusIcons();
    }
}
