package app.listeners;

import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.ArrayList;

/**
 * Keeps the pictures found in the Drive folder: the files, their names and their ids, in step,
 * since the image sync reads the three lists at the same index.
 */
public final class DriveFileListCollector implements OnSuccessListener {
    public final SettingsActivity activity;

    public DriveFileListCollector(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        FileList fileList = (FileList) result;
        activity.driveFiles = new ArrayList<>();
        if (fileList.getFiles() != null) {
            for (File file : fileList.getFiles()) {
                activity.driveFiles.add(file);
                activity.driveFileNames.add(file.getName());
                activity.driveFolderIds.add(file.getId());
            }
        }
    }
}
