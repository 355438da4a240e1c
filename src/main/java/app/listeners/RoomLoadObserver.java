/*
 * Fills the add/edit room form from an emitted Room: its name, its picture (whose URI is kept in
 * the description field), its place id and its size.
 */
package app.listeners;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import app.inventory.model.Room;

import com.belteto.allmystuff.AddEditRoomActivity;
import com.belteto.allmystuff.R;

public final class RoomLoadObserver implements Observer {

    public final AddEditRoomActivity activity;

    @Override
    public final void onChanged(Object obj) {
        AddEditRoomActivity activity = this.activity;
        Room room = (Room) obj;

        activity.roomNameInput.setText(room.name);

        activity.savedImageUri = Uri.parse(room.description);

        Glide.with(activity).load(activity.savedImageUri).placeholder(R.drawable.default_room).centerCrop().into(activity.roomImage);

        activity.placeId = room.placeId;
        activity.roomSize = room.size;
        // setProgress clamps to the seek bar's range, so the bar can show a different value from
        // the one roomSize holds.
        activity.roomSizeSeekBar.setProgress(activity.roomSize);
    }

    public RoomLoadObserver(AddEditRoomActivity activity) {
        this.activity = activity;
    }
}
