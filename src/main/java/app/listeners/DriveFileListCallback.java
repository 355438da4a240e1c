package app.listeners;

import app.drive.DriveClient;
import app.drive.ListAppDataFilesTask;
import com.belteto.allmystuff.SettingsActivity;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DriveFileListCallback implements c.d.b.a.i.d_2 {
    public final SettingsActivity activity;

    @Override
    public final void a(Object result) {
        SettingsActivity activity = this.activity;
        FileList fileList = (FileList) result;
        Objects.requireNonNull(activity);
        List<File> files = fileList.getFiles();
        if (files != null && !files.isEmpty()) {
            Iterator<File> iterator = fileList.getFiles().iterator();
            while (iterator.hasNext()) {
                activity.backupFileId = iterator.next().getId();
                DriveClient driveClient = activity.driveClient;
                if (driveClient != null) {
                    activity.backupFileContent = "";
                    c.d.b.a.i.f task = c.d.b.a.c.l.b(driveClient.executor, new ListAppDataFilesTask(driveClient));
                    task.b(new DriveTaskSuccessListener(activity));
                    task.a(DriveTaskErrorLogger.INSTANCE);
                }
                if (activity.backupCheckBox.isChecked()) {
                    activity.startBackup();
                }
            }
        } else {
            // No file found on the drive
            activity.createBackupFile();
        }
    }

    public DriveFileListCallback(SettingsActivity activity) {
        this.activity = activity;
    }
}
