/*
 * Confirms deleting one element. The delete is queued on the shared disk executor, the stored
 * element count is lowered by one, and the dialog is dismissed with a toast. The count change and
 * the toast do not wait for the background delete to finish.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.drive.AppExecutors;
import app.inventory.dao.ElementDao;
import app.storage.tasks.ElementDeleteTask;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;

public final class DeleteElementClickListener implements DialogInterface.OnClickListener {

    public final DeleteConfirmDialogFragment dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DeleteConfirmDialogFragment deleteConfirmDialogFragment = this.dialog;
        Context appContext = deleteConfirmDialogFragment.getContext();
        int elementId = deleteConfirmDialogFragment.elementId;

        final ElementDao elementDao = AllMyStuffDatabase.getInstance(appContext).elementDao();
        // ElementDeleteTask runs on the disk I/O executor, so the database call stays off the
        // thread handling this click.
        AppExecutors.getInstance().diskIO.execute(new ElementDeleteTask(elementDao, elementId));

        SharedPreferences preferences = deleteConfirmDialogFragment.requireActivity()
                .getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        // Read-and-decrement with a default of 1: a stored 5 becomes 4, and a missing key becomes
        // 0.
        int remaining = preferences.getInt(deleteConfirmDialogFragment.getString
                (R.string.shared_preference_how_many_elements), 1) - 1;
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putInt(deleteConfirmDialogFragment.getString(R.string.shared_preference_how_many_elements), remaining);
        prefsEditor.apply();

        deleteConfirmDialogFragment.dismiss();
        String deleteSuccessMsg = deleteConfirmDialogFragment.getResources().
                getString(R.string.msg_deleted_element);
        // The toast uses the application context, which outlives the dismissed dialog fragment.
        Context savedContext = deleteConfirmDialogFragment.requireActivity().getApplicationContext();
        Toast.makeText(savedContext, deleteSuccessMsg, Toast.LENGTH_SHORT).show();
    }

    public DeleteElementClickListener(DeleteConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }
}
