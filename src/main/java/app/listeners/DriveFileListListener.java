/*
 * Handles the result of a Drive file listing for the settings screen. A non-empty listing records
 * a file id on the activity and a backup date in shared preferences. An empty or missing listing
 * makes the activity fetch its Drive folder instead.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

//on success
public final class DriveFileListListener implements OnSuccessListener {
    public final SettingsActivity settingsActivity;

    @Override
    public final void onSuccess(Object obj) {
        SettingsActivity settingsActivity = this.settingsActivity;
        final FileList fileList = (FileList) obj;
        Objects.requireNonNull(settingsActivity);
        if (fileList.getFiles() != null && !fileList.getFiles().isEmpty()) {
            // Each file overwrites backupFileId and the stored date, so with several files the
            // last one in the list wins.
            for (File file : fileList.getFiles()) {
                settingsActivity.backupFileId = file.getId();
                String backupDate;
                if (file.getModifiedTime() != null) {

                    Date date = new Date(file.getModifiedTime().getValue());

                    // The pattern gives values in the yyyy-MM-dd_HH:mm:ss layout in the device's
                    // default time zone; Locale.ENGLISH keeps the digits ASCII whatever the device
                    // language.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.ENGLISH);
                    backupDate = sdf.format(date);
                } else {
                    // Without a modification time the stored date is the localised no-backup text,
                    // so readers of this preference may find either form.
                    backupDate = settingsActivity.getResources().getString(R.string.txt_no_backup);
                }
                SharedPreferences preferences = settingsActivity.getApplicationContext().
                        getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
                SharedPreferences.Editor preferencesEditor = preferences.edit();
                preferencesEditor.putString
                        (settingsActivity.getString(R.string.shared_preference_backup_date), backupDate);
                preferencesEditor.apply();

            }
        } else {
            settingsActivity.fetchDriveFolder();
        }
    }

    public DriveFileListListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }
}
