/*
 * Declares inserting one Room or a list of them, plus a two-field room summary row.
 */
package app.inventory.dao;

import app.inventory.model.Room;

import java.util.ArrayList;

public interface RoomDao {
    long insert(Room room);

    void insertAll(ArrayList<Room> rooms);


    class RoomSummary {
        public int roomId;
        public String roomName;
    }
}
