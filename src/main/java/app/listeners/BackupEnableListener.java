package app.listeners;

import com.belteto.allmystuff.SettingsActivity;

/**
 * Enables the upload, download and save-images controls when the callback fires. The argument is
 * ignored.
 */
public final class BackupEnableListener implements c.d.b.a.i.d_2 {
    public final SettingsActivity settings;

    public BackupEnableListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final void a(Object isFound) {
        SettingsActivity settings = this.settings;
        settings.uploadButton.setEnabled(true);
        settings.downloadButton.setEnabled(true);
        settings.saveImagesSwitch.setEnabled(true);
    }
}
