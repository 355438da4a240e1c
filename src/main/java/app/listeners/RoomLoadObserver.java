package app.listeners;

import android.net.Uri;

import app.inventory.model.Room;

import com.belteto.allmystuff.AddEditRoomActivity;
import com.belteto.allmystuff.R;

public final class RoomLoadObserver implements b.p.r {

    public final AddEditRoomActivity activity;

    @Override
    public final void a(Object obj) {
        AddEditRoomActivity activity = this.activity;
        Room room = (Room) obj;

        activity.nameInput.setText(room.name);

        activity.imageUri = Uri.parse(room.description);

        c.c.a.g requestBuilder = c.c.a.b_2.e(activity).k(activity.imageUri);
        ((c.c.a.g) ((c.c.a.g) requestBuilder.j(R.drawable.default_room)).b()).w(activity.roomImage);

        activity.placeId = room.placeId;
        activity.roomSize = room.size;
        activity.sizeBar.setProgress(activity.roomSize);
    }

    public RoomLoadObserver(AddEditRoomActivity activity) {
        this.activity = activity;
    }
}
