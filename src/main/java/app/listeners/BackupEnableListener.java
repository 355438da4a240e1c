/*
 * Enables the settings screen's upload and download buttons and its save-images switch once the
 * task it listens to succeeds; the success result is not read.
 */
package app.listeners;

import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnSuccessListener;

public final class BackupEnableListener implements OnSuccessListener {
    public final SettingsActivity settings;

    public BackupEnableListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final void onSuccess(Object isFound) {
        SettingsActivity settings = this.settings;
        settings.uploadButton.setEnabled(true);
        settings.downloadButton.setEnabled(true);
        settings.saveImagesSwitch.setEnabled(true);
    }
}
