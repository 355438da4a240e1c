package app.inventory.model;

/**
 * A row of the lugares table. city is stored in descripcion_lugar and notes, the picture's Uri,
 * in foto_lugar.
 */
public class Place {
    public int id;
    public String name;
    public String address;
    public String city;
    public String notes;

    public Place(int id, String name, String address, String city, String notes) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.city = city;
        this.notes = notes;
    }

    // An id of 0 is stored as NULL, so the database gives the new place its id.
    public Place(String name, String address, String city, String notes) {
        this(0, name, address, city, notes);
    }
}
