/*
 * Handles the room ids delivered after a room delete is confirmed. With more than one room it
 * moves the stored room selection away from the target and queues removal of that room row on the
 * disk executor; otherwise it only reports that the last room cannot be removed. It always shows a
 * toast and dismisses the confirmation fragment.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.drive.AppExecutors;
import app.storage.tasks.RoomRowDeleteTask;
import app.inventory.dao.RoomDao;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;

import java.util.List;

public final class DeletedRoomObserver implements Observer {
    public final DeleteConfirmDialogFragment fragment;

    public DeletedRoomObserver(final DeleteConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object arg) {
        List list = (List) arg;
        String message;
        // The last room is never deleted; another remaining one becomes the selected room
        if (list.size() > 1) {
            SharedPreferences.Editor editor = fragment.requireActivity().getApplicationContext()
                    .getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE).edit();
            // Example: ids [5, 6] with roomId 5 select 6, and with roomId 6 they select 5. Only
            // the first id is compared, so any target other than it selects the first id.
            if (((Integer) list.get(0)).intValue() == fragment.roomId) {
                editor.putInt(fragment.getString(R.string.shared_preference_room), (Integer) list.get(1));
            } else {
                editor.putInt(fragment.getString(R.string.shared_preference_room), (Integer) list.get(0));
            }
            editor.apply();
            Context context = fragment.getContext();
            int roomId = fragment.roomId;
            RoomDao roomDao = AllMyStuffDatabase.getInstance(context).roomDao();
            // RoomRowDeleteTask gets the room id itself, while PlaceRoomsDeleteTask is given a place id.
            AppExecutors.getInstance().diskIO.execute(new RoomRowDeleteTask(roomDao, roomId));
            // The delete is not awaited, so this message can appear before the row is gone.
            message = fragment.getResources().getString(R.string.msg_deleted_room);
        } else {
            message = fragment.getResources().getString(R.string.msg_deleted_room_last);
        }
        // An empty list also shows the "last room" message.
        Toast.makeText(fragment.requireActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        fragment.dismissAllowingStateLoss();
    }
}
