/*
 * A dialog button handler that writes a backup to the drive repository. The activity's four JSON
 * strings are wrapped in one JSON object and written under databaseName to the file backupFileId,
 * on the repository's worker executor. Success goes to the shared BackupSaveSuccessListener and
 * failure to a SaveFileFailureListener. With shouldUpload, a SaveImagesCallable then runs on the
 * activity executor and the status icons animate when it completes. Without it, they animate at
 * once.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.drive.WriteTextFileTask;
import app.ui.ViewHelpers;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

public final class SettingsSaveFileListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final boolean shouldUpload;

    public SettingsSaveFileListener(SettingsActivity activity, boolean shouldUpload) {
        this.activity = activity;
        this.shouldUpload = shouldUpload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final SettingsActivity activity = this.activity;
        final boolean shouldUpload = this.shouldUpload;
        // Both transfer buttons are disabled here, and this method re-enables them only in the
        // failure branch below.
        activity.uploadButton.setEnabled(false);
        activity.downloadButton.setEnabled(false);
        try {
            // Each value is added as a string property, so the backup holds the four JSON texts as
            // escaped strings inside the outer object, not as nested arrays. Gson stores a null
            // value as JSON null.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("lugares", activity.placesJson);
            jsonObject.addProperty("elemento", activity.elementsJson);
            jsonObject.addProperty("habitacion", activity.roomsJson);
            jsonObject.addProperty("categoria", activity.categoriesJson);
            // backupFileId is passed to the write task as its file id.
            String fileId = activity.backupFileId;
            // The whole backup is serialized once here, so later changes to the activity's JSON
            // fields do not affect this write.
            String dataStream = jsonObject.toString();
            // The write is queued only when both driveRepository and backupFileId are set. Either way
            // the toast below is shown.
            if (activity.driveRepository != null && activity.backupFileId != null) {
                String databaseName = activity.databaseName;
                Task tasks = Tasks.call(activity.driveRepository.workerExecutor, new WriteTextFileTask(activity.driveRepository, databaseName, dataStream, fileId));
                tasks.addOnSuccessListener(BackupSaveSuccessListener.instance);
                tasks.addOnFailureListener(new SaveFileFailureListener(activity));
            }
            Toast.makeText(activity, activity.getString(R.string.msg_save_file), Toast.LENGTH_SHORT).show();
            if (shouldUpload) {
                Task imagesTask = Tasks.call(activity.executor, new SaveImagesCallable(activity));
                SettingsCompleteListener settingsCompleteListener = new SettingsCompleteListener(activity);
                imagesTask.addOnCompleteListener(settingsCompleteListener);
            } else {
                activity.animateStatusIcons();
            }
        } catch (IndexOutOfBoundsException e) {
            // On IndexOutOfBoundsException, the failure toast is shown, both transfer buttons are
            // re-enabled and the sync button is made visible.
            ViewHelpers.showToast(activity, R.string.msg_failed_save_file, activity, Toast.LENGTH_SHORT);
            activity.uploadButton.setEnabled(true);
            activity.downloadButton.setEnabled(true);
            activity.syncButton.setVisibility(View.VISIBLE);
        }
    }
}
