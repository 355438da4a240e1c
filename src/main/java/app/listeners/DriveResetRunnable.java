package app.listeners;

import app.drive.DriveClient;
import app.drive.ListFoldersTask;

import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DriveResetRunnable implements Runnable {
    public final SettingsActivity activity;

    public DriveResetRunnable(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DriveClient driveClient = activity.driveRepository;
        // Without a Drive client nothing happens, not even clearing imageFolderId.
        if (driveClient != null) {
            activity.imageFolderId = "";
            // The account name is cleared before the folder listing starts, which runs on
            // workerExecutor, not executor.
            Task task = Tasks.call(driveClient.workerExecutor, new ListFoldersTask(driveClient));
            task.addOnSuccessListener(new DriveFileListCallback(activity));
            task.addOnFailureListener(FolderQueryFailureLogger.instance);
        }
    }
}
