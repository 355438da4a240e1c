package app.storage.tasks;

import app.inventory.model.Category;
import app.inventory.model.Element;
import app.inventory.model.Place;
import app.inventory.model.Room;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonTypes {
    public static c.d.e.e_2 gson = new c.d.e.e_2();
    /**
     * The trailing {} creates an anonymous subclass, so the ArrayList element type survives
     * erasure in its superclass signature.
     */
    public static Type placeListType = new c.d.e.u.a_2<ArrayList<Place>>(){}.b;
    public static Type roomListType = new c.d.e.u.a_2<ArrayList<Room>>(){}.b;
    public static Type elementListType = new c.d.e.u.a_2<ArrayList<Element>>(){}.b;
    public static Type categoryListType = new c.d.e.u.a_2<ArrayList<Category>>(){}.b;
}
