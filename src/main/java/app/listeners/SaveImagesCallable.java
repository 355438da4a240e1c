/*
 * Syncs the local images with the Drive image folder in two passes. First it uploads local files
 * whose path is not among the Drive file names. Then, for each Drive name missing from the local
 * paths, it deletes the id at the same index in driveFolderIds. Each upload or delete is a
 * separate Drive task on the client's worker executor and is not awaited, so the toast and
 * re-enabled buttons only mean the tasks were started. Every Drive call is skipped while
 * driveRepository is null.
 */
package app.listeners;

import android.widget.Toast;

import app.drive.DeleteFileTask;
import app.drive.DriveClient;
import app.drive.UploadFileTask;
import app.ui.ViewHelpers;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;

import java.io.File;
import java.util.concurrent.Callable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SaveImagesCallable implements Callable {
    public final SettingsActivity activity;

    public SaveImagesCallable(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() {
        try {
            // Upload the local images that are not on Drive yet
            if (activity.backupFiles != null) {
                for (int i = 0; i < activity.backupFiles.size(); i++) {
                    // backupPaths must run parallel to backupFiles. An empty Drive list
                    // makes every local image a candidate.
                    if (activity.driveFiles == null || activity.driveFiles.isEmpty() || !activity.driveFileNames.contains(activity.backupPaths.get(i))) {
                        String name = activity.backupPaths.get(i);
                        File file = activity.backupFiles.get(i);
                        DriveClient driveClient = activity.driveRepository;
                        if (driveClient != null) {
                            String imageFolderId = activity.imageFolderId;
                            Task task = Tasks.call(driveClient.workerExecutor, new UploadFileTask(driveClient, imageFolderId, name, file));
                            task.addOnSuccessListener(ImageUploadSuccessListener.INSTANCE);
                            task.addOnFailureListener(FileCreateFailureLogger.instance);
                        }
                    }
                }
                // The toast and buttons are touched only when backupFiles is set; if it is null,
                // the buttons stay as they were unless the catch below runs.
                Toast.makeText(activity, activity.getString(R.string.msg_save_image), Toast.LENGTH_SHORT).show();
                activity.uploadButton.setEnabled(true);
                activity.downloadButton.setEnabled(true);
            }
            // Delete the Drive images that no longer exist locally
            if (activity.driveFiles != null) {
                for (int i = 0; i < activity.driveFiles.size(); i++) {
                    // driveFileNames and driveFolderIds are indexed up to driveFiles' size,
                    // so all three lists must have the same length.
                    if (!activity.backupPaths.contains(activity.driveFileNames.get(i))) {
                        String fileId = activity.driveFolderIds.get(i);
                        DriveClient driveClient = activity.driveRepository;
                        if (driveClient != null) {
                            Task task = Tasks.call(driveClient.workerExecutor, new DeleteFileTask(driveClient, fileId));
                            task.addOnSuccessListener(SilentSuccessListener.INSTANCE);
                            task.addOnFailureListener(DeleteImageFailureListener.INSTANCE);
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            ViewHelpers.showToast(activity, R.string.msg_failed_save_images, activity, Toast.LENGTH_SHORT);
            activity.uploadButton.setEnabled(true);
            activity.downloadButton.setEnabled(true);
        }
        // The caller gets no status value, only the side effects above.
        return null;
    }
}
