package app.listeners;

import app.drive.DriveClient;
import app.drive.ListFoldersTask;

import com.belteto.allmystuff.SettingsActivity;

public final class DriveResetRunnable implements Runnable {
    public final SettingsActivity activity;

    public DriveResetRunnable(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DriveClient driveClient = activity.driveClient;
        // Without a Drive client nothing happens, not even clearing accountName.
        if (driveClient != null) {
            activity.accountName = "";
            // The account name is cleared before the folder listing starts, which runs on
            // queryExecutor, not executor.
            c.d.b.a.i.f task = c.d.b.a.c.l.b(driveClient.queryExecutor, new ListFoldersTask(driveClient));
            task.b(new FolderListSuccessListener(activity));
            task.a(FolderListFailureListener.INSTANCE);
        }
    }
}
