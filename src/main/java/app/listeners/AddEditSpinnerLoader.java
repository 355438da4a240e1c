/*
 * Fills the room spinner on the add/edit screen from each delivered list of room summaries. Names
 * go to the adapter and ids go to the activity's roomIds in the same order, so spinner position n
 * corresponds to roomIds entry n. The row whose id equals the activity's roomId is then selected.
 */
package app.listeners;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import app.inventory.dao.RoomDao;

import com.belteto.allmystuff.AddEditStuffActivity;
import com.belteto.allmystuff.R;

import java.util.List;
import java.util.Objects;

public final class AddEditSpinnerLoader implements Observer {
    public final AddEditStuffActivity activity;

    public AddEditSpinnerLoader(AddEditStuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        final AddEditStuffActivity activity = this.activity;
        final List<RoomDao.RoomSummary> roomList = (List<RoomDao.RoomSummary>) obj;
        Objects.requireNonNull(activity);
        String[] displayList = new String[roomList.size()];
        // Cleared before refilling, so ids from an earlier delivery cannot shift the
        // position-to-id mapping.
        activity.roomIds.clear();
        for (int i = 0; i < roomList.size(); i++) {
            displayList[i] = roomList.get(i).roomName;
            activity.roomIds.add(roomList.get(i).roomId);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.support_simple_spinner_dropdown_item, displayList);
        activity.roomSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        for (int j = 0; j < activity.roomIds.size(); j++) {
            if (activity.roomIds.get(j).intValue() == activity.roomId) {
                activity.roomSpinner.setSelection(j);
            }
        }
    }
}
