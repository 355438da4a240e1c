/*
 * A dialog button handler that starts reading the backup file from the drive repository. Both
 * transfer buttons are disabled first. The read runs on the repository's worker executor, with
 * BackupJsonObserver on success and FileReadFailureListener on failure. With shouldUpload, an
 * ImageSyncTask follows on the activity executor and SettingsRefreshListener runs when it
 * completes. Without it, the status icons animate at once.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import app.drive.ReadTextFileTask;
import app.ui.ViewHelpers;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SettingsReadFileListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final boolean shouldUpload;

    public SettingsReadFileListener(SettingsActivity activity, boolean shouldUpload) {
        this.activity = activity;
        this.shouldUpload = shouldUpload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final SettingsActivity activity = this.activity;
        final boolean shouldUpload = this.shouldUpload;
        activity.uploadButton.setEnabled(false);
        activity.downloadButton.setEnabled(false);
        try {
            String fileId = activity.backupFileId;
            if (activity.driveRepository != null) {
                Task tasks = Tasks.call(activity.driveRepository.workerExecutor, new ReadTextFileTask(activity.driveRepository, fileId));
                tasks.addOnSuccessListener(new BackupJsonObserver(activity));
                tasks.addOnFailureListener(new FileReadFailureListener(activity));
            }
            // The success toast is shown right after the read is queued, before it finishes. It is
            // also shown when driveRepository is null and nothing was queued.
            Toast.makeText(activity, activity.getString(R.string.msg_success_read_file), Toast.LENGTH_SHORT).show();
            if (shouldUpload) {
                Task task = Tasks.call(activity.executor, new ImageSyncTask(activity));
                SettingsRefreshListener listener = new SettingsRefreshListener(activity);
                task.addOnCompleteListener(listener);
            } else {
                activity.animateStatusIcons();
            }
        } catch (IndexOutOfBoundsException e) {
            // An IndexOutOfBoundsException in this block shows the failure toast and re-enables
            // both buttons. This is the only path in this method that re-enables them.
            ViewHelpers.showToast(activity, R.string.msg_failed_read_file, activity, Toast.LENGTH_SHORT);
            activity.uploadButton.setEnabled(true);
            activity.downloadButton.setEnabled(true);
        }
    }
}
