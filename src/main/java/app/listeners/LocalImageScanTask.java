/*
 * Scans the app-specific external AllMyStuff folder and stores its files and their names on the
 * settings activity. These are the lists the image sync compares against Drive.
 */
package app.listeners;

import com.belteto.allmystuff.SettingsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class LocalImageScanTask implements Callable {
    public final SettingsActivity settingsActivity;

    @Override
    public final Object call() {
        SettingsActivity preferencesActivity = this.settingsActivity;

        Objects.requireNonNull(preferencesActivity);
        try {
            File dir = preferencesActivity.
                    getApplicationContext().getExternalFilesDir("AllMyStuff");

            // getExternalFilesDir yields null when shared storage is unavailable, and listFiles
            // yields null on an I/O error; either way the previous lists are kept.
            if (dir != null) {

                File[] files = dir.listFiles();
                if (files != null) {
                    // backupFiles is replaced here, and backupPaths is filled anew beside it.
                    preferencesActivity.backupPaths.clear();
                    preferencesActivity.backupFiles = new ArrayList<>(Arrays.asList(files));
                    for (File file : files) {
                        // Names are added in array order, so backupPaths.get(i) names
                        // backupFiles.get(i).
                        preferencesActivity.backupPaths.add(file.getName());
                    }
                    preferencesActivity.backupPaths.size();

                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed; call() still returns true.
            e.printStackTrace();
        }

        return true;
    }

    public LocalImageScanTask(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }
}
