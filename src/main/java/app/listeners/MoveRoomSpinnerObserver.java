/*
 * Fills the move screen's room spinner from each new list of room summaries. activity.roomIds is
 * kept parallel to the spinner entries, so spinner position i maps to roomIds[i].
 */
package app.listeners;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import app.inventory.dao.RoomDao;
import com.belteto.allmystuff.MoveStuffActivity;
import com.belteto.allmystuff.R;

import java.util.List;
import java.util.Objects;

public final class MoveRoomSpinnerObserver implements Observer {
    public final MoveStuffActivity activity;

    @Override
    public final void onChanged(Object o) {
        MoveStuffActivity activity = this.activity;
        List rooms = (List) o;
        Objects.requireNonNull(activity);
        String[] moveStuffRoomNames = new String[rooms.size()];
        // A new array sized to the list is made on every update; an empty list gives an empty
        // spinner and a zero-length roomIds.
        activity.roomIds = new int[rooms.size()];
        int roomsIndex = 0;
        while (roomsIndex < rooms.size()) {
            moveStuffRoomNames[roomsIndex] = ((RoomDao.RoomSummary) rooms.get(roomsIndex)).roomName;
            activity.roomIds[roomsIndex] = ((RoomDao.RoomSummary) rooms.get(roomsIndex)).roomId;
            ++roomsIndex;
        }
        ArrayAdapter<String> moveStuffRoomsAdapter = new ArrayAdapter<>(activity, R.layout.support_simple_spinner_dropdown_item, moveStuffRoomNames);
        activity.roomSpinner.setAdapter(moveStuffRoomsAdapter);
        moveStuffRoomsAdapter.notifyDataSetChanged();
    }

    public MoveRoomSpinnerObserver(MoveStuffActivity activity) {
        this.activity = activity;
    }
}
