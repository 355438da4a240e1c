package app.inventory.model;

/**
 * A row of the habitacion table. description holds the picture's Uri (foto_habitacion).
 */
public class Room {
    public int id;
    public int placeId;
    public String name;
    public int size;
    public String description;

    public Room(int id, int placeId, String name, int size, String description) {
        this.id = id;
        this.placeId = placeId;
        this.name = name;
        this.size = size;
        this.description = description;
    }

    // An id of 0 is stored as NULL, so the database gives the new room its id.
    public Room(int placeId, String name, int size, String description) {
        this(0, placeId, name, size, description);
    }
}
