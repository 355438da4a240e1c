package app.db.relation;

import app.inventory.model.Category;
import app.inventory.model.Element;

import java.util.ArrayList;

/**
 * An element with its relations: containerName holds the name of its container and containedIds the ids of
 * the elements it contains.
 */
public class ElementDetails {
    public Element element;
    public RoomWithPlace roomWithPlace;
    public String containerName;
    public Category category;
    public ArrayList<Integer> containedIds;
}
