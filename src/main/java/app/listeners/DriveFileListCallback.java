/*
 * Reacts to a successful Drive file listing for the settings screen. An empty or missing list
 * falls back to fetchAccountInfo. Otherwise each listed file is visited in order and its id is
 * stored as activity.imageFolderId. For each file, a ListAppDataFilesTask is started on the Drive
 * client's worker executor when a client exists, and listDriveFiles is called if image saving is
 * switched on.
 */
package app.listeners;

import app.drive.DriveClient;
import app.drive.ListAppDataFilesTask;
import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DriveFileListCallback implements OnSuccessListener {
    public final SettingsActivity activity;

    @Override
    public final void onSuccess(Object result) {
        SettingsActivity activity = this.activity;
        FileList fileList = (FileList) result;
        Objects.requireNonNull(activity);
        List<File> files = fileList.getFiles();
        if (files != null && !files.isEmpty()) {
            Iterator<File> iterator = fileList.getFiles().iterator();
            while (iterator.hasNext()) {
                // This is overwritten on each pass, so after the loop it holds the last file's id.
                activity.imageFolderId = iterator.next().getId();
                DriveClient driveClient = activity.driveRepository;
                if (driveClient != null) {
                    // Cleared before each new listing task is started, with success and failure
                    // handled by the listeners added below.
                    activity.backupFileId = "";
                    Task task = Tasks.call(driveClient.workerExecutor, new ListAppDataFilesTask(driveClient));
                    task.addOnSuccessListener(new DriveFileListListener(activity));
                    task.addOnFailureListener(QueryFailureLogger.INSTANCE);
                }
                if (activity.saveImagesSwitch.isChecked()) {
                    activity.listDriveFiles();
                }
            }
        } else {
            // No file found on the drive
            activity.fetchAccountInfo();
        }
    }

    public DriveFileListCallback(SettingsActivity activity) {
        this.activity = activity;
    }
}
