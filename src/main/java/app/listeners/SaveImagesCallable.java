package app.listeners;

import android.widget.Toast;

import app.drive.DeleteFileTask;
import app.drive.DriveClient;
import app.drive.UploadFileTask;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Syncs images with Drive. Local names missing on Drive are uploaded, and Drive names missing
 * locally are deleted. It always returns null.
 */
public final class SaveImagesCallable implements Callable {
    public final SettingsActivity activity;

    public SaveImagesCallable(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() {
        try {
            // Upload the local images that are not on Drive yet
            if (activity.localImageFiles != null) {
                for (int i = 0; i < activity.localImageFiles.size(); i++) {
                    // localImageNames must run parallel to localImageFiles. An empty Drive list
                    // makes every local image a candidate.
                    if (activity.driveImageFiles.isEmpty() || !activity.driveImageNames.contains(activity.localImageNames.get(i))) {
                        String name = activity.localImageNames.get(i);
                        File file = activity.localImageFiles.get(i);
                        DriveClient driveClient = activity.driveClient;
                        if (driveClient != null) {
                            String accountName = activity.accountName;
                            // Tasks are started here and not awaited, so the toast and re-enabled
                            // buttons below follow the queueing, not finished uploads.
                            c.d.b.a.i.f task = c.d.b.a.c.l.b(driveClient.executor, new UploadFileTask(driveClient, accountName, name, file));
                            task.b(ImageUploadSuccessListener.INSTANCE);
                            task.a(ImageUploadFailureListener.INSTANCE);
                        }
                    }
                }
                Toast.makeText(activity, activity.getString(R.string.msg_save_image), 0).show();
                activity.backupButton.setEnabled(true);
                activity.restoreButton.setEnabled(true);
            }
            // Delete the Drive images that no longer exist locally
            if (activity.driveImageFiles != null) {
                for (int i = 0; i < activity.driveImageFiles.size(); i++) {
                    // driveImageNames and driveImageIds are indexed up to driveImageFiles' size,
                    // so all three lists must have the same length.
                    if (!activity.localImageNames.contains(activity.driveImageNames.get(i))) {
                        String fileId = activity.driveImageIds.get(i);
                        DriveClient driveClient = activity.driveClient;
                        if (driveClient != null) {
                            c.d.b.a.i.f task = c.d.b.a.c.l.b(driveClient.executor, new DeleteFileTask(driveClient, fileId));
                            task.b(ImageDeleteSuccessListener.INSTANCE);
                            task.a(ImageDeleteFailureListener.INSTANCE);
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // A length mismatch between the parallel lists lands here, and the buttons are
            // re-enabled as on the normal path.
            c.b.b.a.a_2.n(activity, R.string.msg_failed_save_images, activity, 0);
            activity.backupButton.setEnabled(true);
            activity.restoreButton.setEnabled(true);
        }
        return null;
    }
}
