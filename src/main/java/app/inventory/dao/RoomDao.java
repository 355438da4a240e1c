package app.inventory.dao;

public interface RoomDao {


    /**
     * Filled by RoomSummaryCallable from the roomId and roomName columns.
     */
    class RoomSummary {
        public int roomId;
        public String roomName;
    }
}
