/*
 * When the task finishes, whether it succeeded, failed or was cancelled, tells the settings screen
 * to animate its status icons. The task's result is never read.
 */
package app.listeners;

import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SettingsRefreshListener implements OnCompleteListener {
    public final SettingsActivity activity;

    public SettingsRefreshListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        activity.animateStatusIcons();
    }
}
