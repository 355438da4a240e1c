/*
 * Success callback of a task that creates a folder, which stores the returned id on the settings
 * screen and then fetches the Drive folder with it.
 */
package app.listeners;

import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class FolderCreateSuccessListener implements OnSuccessListener {
    public final SettingsActivity settingsActivity;

    @Override
    public final void onSuccess(Object obj) {
        SettingsActivity preferencesActivity = this.settingsActivity;
        // A result that is not a String throws ClassCastException here, before any field is set.
        String imageFolderId = (String) obj;

        preferencesActivity.imageFolderId = imageFolderId;
        preferencesActivity.fetchDriveFolder();

    }

    public FolderCreateSuccessListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }
}
