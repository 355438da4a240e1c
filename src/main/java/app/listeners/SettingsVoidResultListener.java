/*
 * Success listener that ignores its result, for tasks whose outcome needs no follow-up; one shared
 * INSTANCE.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SettingsVoidResultListener implements OnSuccessListener {
    public static final SettingsVoidResultListener INSTANCE = new SettingsVoidResultListener();

    @Override
    public final void onSuccess(Object result) {
        // Nothing to do on success
    }
}
