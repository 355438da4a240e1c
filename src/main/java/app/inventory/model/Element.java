package app.inventory.model;

/**
 * A row of the elemento table. containerId is the id of the element that holds this one, 0 when
 * none does.
 */
public class Element {
    public int id;
    public int roomId;
    public int categoryId;
    public String name;
    public String description;
    public String brand;
    public String serial;
    public int quantity;
    public boolean isContainer;
    public int containerId;
    public int size;
    public int age;
    public double price;
    public String imageUri;

    public Element(int id, int roomId, int categoryId, String name, String description, String brand,
                   String serial, int quantity, boolean isContainer, int containerId, int size,
                   int age, double price, String imageUri) {
        this.id = id;
        this.roomId = roomId;
        this.categoryId = categoryId;
        this.name = name;
        this.description = description;
        this.brand = brand;
        this.serial = serial;
        this.quantity = quantity;
        this.isContainer = isContainer;
        this.containerId = containerId;
        this.size = size;
        this.age = age;
        this.price = price;
        this.imageUri = imageUri;
    }

    // An id of 0 is stored as NULL, so the database gives the new element its id.
    public Element(int roomId, int categoryId, String name, String description, String brand,
                   String serial, int quantity, boolean isContainer, int containerId, int size,
                   int age, double price, String imageUri) {
        this(0, roomId, categoryId, name, description, brand, serial, quantity, isContainer,
                containerId, size, age, price, imageUri);
    }
}
