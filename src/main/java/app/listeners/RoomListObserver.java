package app.listeners;

import androidx.lifecycle.Observer;

import app.storage.tasks.JsonTypes;
import app.inventory.model.Room;

import com.belteto.allmystuff.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

public final class RoomListObserver implements Observer {
    public final SettingsActivity activity;

    public RoomListObserver(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object arg) {
        List list = (List) arg;
        // Rooms are replaced, not appended. roomsJson is rebuilt from the whole accumulated list
        // on every call.
        activity.rooms.clear();
        activity.rooms.addAll(list);
        ArrayList<Room> rooms = activity.rooms;
        activity.roomsJson = JsonTypes.gson.toJson(rooms, JsonTypes.roomListType);
    }
}
