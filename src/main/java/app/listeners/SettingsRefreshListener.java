package app.listeners;

import com.belteto.allmystuff.SettingsActivity;

/**
 * Replays the status icon animation when the task reports back; the task is not inspected.
 */
public final class SettingsRefreshListener implements c.d.b.a.i.b_2 {
    public final SettingsActivity activity;

    public SettingsRefreshListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.d.b.a.i.f task) {
        activity.animateStatusIcons();
    }
}
