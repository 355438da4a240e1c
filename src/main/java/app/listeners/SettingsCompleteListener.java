/*
 * When a task completes, successfully or not, asks the settings activity to animate its status
 * icons. The task result is never read.
 */
package app.listeners;

import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SettingsCompleteListener implements OnCompleteListener {
    public final SettingsActivity activity;

    public SettingsCompleteListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        this.activity.animateStatusIcons();
    }
}
