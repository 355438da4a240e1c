package app.inventory.model;

/**
 * A row of the categoria table. description holds the name of the icon's drawable.
 */
public class Category {
    public int id;
    public String name;
    public String description;

    public Category(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    // An id of 0 is stored as NULL, so the database gives the new category its id.
    public Category(String name, String description) {
        this(0, name, description);
    }
}
