/*
 * Puts the observed Place's name into the room editor's place name view on each update; a null
 * Place throws NullPointerException.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.belteto.allmystuff.AddEditRoomActivity;

import app.inventory.model.Place;

/**
 * Observer that shows the name of the observed place.
 */
public final class RoomNameObserver implements Observer {
    public final AddEditRoomActivity activity;

    @Override
    public final void onChanged(Object o) {
        AddEditRoomActivity activity = this.activity;
        Place place = (Place) o;
        activity.placeNameView.setText(place.name);
    }

    public RoomNameObserver(AddEditRoomActivity activity) {
        this.activity = activity;
    }
}
