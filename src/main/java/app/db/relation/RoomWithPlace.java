package app.db.relation;

import app.inventory.model.Place;
import app.inventory.model.Room;

/**
 * A room with the place it belongs to.
 */
public class RoomWithPlace {
    public Room room;
    public Place place;
}
