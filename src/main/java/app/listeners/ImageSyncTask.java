/*
 * Brings the app's local image folder in line with the Drive image list held by the settings
 * activity. Drive entries whose names are missing locally are downloaded on the Drive client's
 * worker executor, with save and failure listeners attached. Local files whose names are absent
 * from Drive are then deleted. driveFiles, driveFileNames and driveFolderIds are read by the same
 * index, as are backupFiles and backupPaths, which the local scan fills.
 */
package app.listeners;

import android.widget.Toast;

import app.drive.DriveClient;
import app.drive.ReadBitmapFileTask;
import app.ui.ViewHelpers;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;

import java.util.Objects;
import java.util.concurrent.Callable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ImageSyncTask implements Callable {
    public final SettingsActivity settingsActivity;

    @Override
    public final Object call() {
        SettingsActivity preferencesActivity = this.settingsActivity;

        Objects.requireNonNull(preferencesActivity);
        try {
            if (preferencesActivity.driveFiles != null) {

                for (int i = 0; i < preferencesActivity.driveFiles.size(); i++) {

                    // An empty local list means every Drive entry is fetched; otherwise only
                    // entries whose names are not in backupPaths are fetched.
                    if (preferencesActivity.backupFiles.isEmpty() ||
                            !preferencesActivity.backupPaths.contains(preferencesActivity.driveFileNames.get(i))) {

                        String id = preferencesActivity.driveFolderIds.get(i);

                        DriveClient driveClient = preferencesActivity.driveRepository;
                        if (driveClient != null) {

                            // Downloads only start here; each one finishes later through
                            // BitmapSaveListener or ImageReadFailureListener.
                            Task openTask =
                                    Tasks.call(driveClient.workerExecutor,
                                            new ReadBitmapFileTask(driveClient, id));

                            openTask.addOnSuccessListener(new BitmapSaveListener(preferencesActivity));
                            openTask.addOnFailureListener(new ImageReadFailureListener(preferencesActivity));
                        }
                    }
                }

                // The toast and the re-enabled buttons come right after the downloads are started,
                // not after they complete.
                Toast.makeText(preferencesActivity,
                        preferencesActivity.getString(R.string.msg_save_image),
                        Toast.LENGTH_SHORT).show();
                preferencesActivity.uploadButton.setEnabled(true);
                preferencesActivity.downloadButton.setEnabled(true);

            }
            if (preferencesActivity.backupFiles != null) {

                // local images that are no longer on the drive are removed
                for (int i = 0; i < preferencesActivity.backupFiles.size(); i++) {

                    // Newly fetched images are spared because their names are in driveFileNames;
                    // only files whose name is absent there are removed.
                    if (!preferencesActivity.driveFileNames.contains(preferencesActivity.backupPaths.get(i))) {

                        if (preferencesActivity.backupFiles.get(i).exists()) {

                            if (preferencesActivity.backupFiles.get(i).delete()) {

                                System.out.println("image files in device to be deleted");
                            }
                        }
                    }
                }
            }


        } catch (IndexOutOfBoundsException e) {
            // Lists of unequal length on either side end in IndexOutOfBoundsException; the user is
            // told, and both buttons are turned back on.
            ViewHelpers.showToast(preferencesActivity, R.string.msg_failed_read_image, preferencesActivity, Toast.LENGTH_SHORT);
            preferencesActivity.uploadButton.setEnabled(true);
            preferencesActivity.downloadButton.setEnabled(true);
        }
        return null;
    }

    public ImageSyncTask(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }
}
