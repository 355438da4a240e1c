/*
 * Receives the current category ids once the user confirms a category delete. It moves the stored
 * selection off the category being removed, queues that category's deletion on the disk executor
 * and reports the outcome in a toast. The confirmation fragment supplies the target id and is
 * dismissed at the end of every call, whichever branch ran.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.drive.AppExecutors;
import app.storage.tasks.CategoryDeleteTask;
import app.inventory.dao.CategoryDao;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;

import java.util.List;

public final class DeleteCategoryObserver implements Observer {
    public final DeleteConfirmDialogFragment fragment;

    public DeleteCategoryObserver(final DeleteConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object arg) {
        List list = (List) arg;
        String message;
        // The last category is never deleted; another remaining one becomes the selected category
        if (list.size() > 1) {
            SharedPreferences.Editor editor = fragment.requireActivity().getApplicationContext()
                    .getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE).edit();
            // Only the first id is compared. Example: ids [3, 7] with target 3 select 7, and with
            // target 7 they select 3. A target that is not first always selects the first id, and
            // its delete still runs.
            if (((Integer) list.get(0)).intValue() == fragment.categoryId) {
                editor.putInt(fragment.getString(R.string.shared_preference_category), (Integer) list.get(1));
            } else {
                editor.putInt(fragment.getString(R.string.shared_preference_category), (Integer) list.get(0));
            }
            editor.apply();
            Context context = fragment.getContext();
            int categoryId = fragment.categoryId;
            CategoryDao categoryDao = AllMyStuffDatabase.getInstance(context).categoryDao();
            // The delete is queued and not awaited, so the toast below can appear before the row
            // is gone.
            AppExecutors.getInstance().diskIO.execute(new CategoryDeleteTask(categoryDao, categoryId));
            message = fragment.getResources().getString(R.string.msg_deleted_category);
        } else {
            message = fragment.getResources().getString(R.string.msg_deleted_category_last);
        }
        // An empty or one-element list also gets the "last category"
        // message.
        Toast.makeText(fragment.requireActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        fragment.dismissAllowingStateLoss();
    }
}
