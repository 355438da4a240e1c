/*
 * Handles the place ids delivered after a place delete is confirmed. Unless one place or none
 * remains, it selects another place, queues deletion of the place and of its rooms on the disk
 * executor, and relaunches HomeActivity on its first tab. Either way it shows a result toast and
 * dismisses the confirmation fragment it was built with.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.drive.AppExecutors;
import app.storage.tasks.PlaceDeleteTask;
import app.storage.tasks.PlaceRoomsDeleteTask;
import app.inventory.dao.PlaceDao;
import app.inventory.dao.RoomDao;

import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.R;
import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;

import java.util.List;

public final class DeletedPlaceObserver implements Observer {
    public final DeleteConfirmDialogFragment fragment;

    public DeletedPlaceObserver(final DeleteConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object arg) {
        List list = (List) arg;
        String message;
        // The last place is never deleted; another remaining one becomes the selected place
        if (list.size() > 1) {
            SharedPreferences.Editor editor = fragment.requireActivity().getApplicationContext()
                    .getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE).edit();
            // Example: ids [2, 4, 9] with placeId 2 select 4, and with placeId 9 they select 2.
            // The choice is written before HomeActivity restarts, and the relaunched drawer
            // selects the place stored under this key.
            if (((Integer) list.get(0)).intValue() == fragment.placeId) {
                editor.putInt(fragment.getString(R.string.shared_preference_place), (Integer) list.get(1));
            } else {
                editor.putInt(fragment.getString(R.string.shared_preference_place), (Integer) list.get(0));
            }
            editor.apply();
            Context context = fragment.getContext();
            int placeId = fragment.placeId;
            PlaceDao placeDao = AllMyStuffDatabase.getInstance(context).placeDao();
            RoomDao roomDao = AllMyStuffDatabase.getInstance(context).roomDao();
            // These are two separate tasks, both given the place id: one for the place row, one
            // through PlaceRoomsDeleteTask. Nothing here waits for either to finish before HomeActivity
            // restarts.
            AppExecutors.getInstance().diskIO.execute(new PlaceDeleteTask(placeDao, placeId));
            AppExecutors.getInstance().diskIO.execute(new PlaceRoomsDeleteTask(roomDao, placeId));
            message = fragment.getResources().getString(R.string.msg_deleted_place);
            Intent intent = new Intent(fragment.getContext(), HomeActivity.class);
            // Tab 0 is requested explicitly, unlike PlaceMenuItemClickListener, which keeps the
            // tab that was showing.
            intent.putExtra("tabToLoad", 0);
            fragment.startActivity(intent);
        } else {
            // With one or no id left, nothing is deleted and no activity starts.
            message = fragment.getResources().getString(R.string.msg_deleted_place_last);
        }
        Toast.makeText(fragment.requireActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        fragment.dismissAllowingStateLoss();
    }
}
