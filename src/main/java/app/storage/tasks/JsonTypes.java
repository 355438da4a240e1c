/*
 * Holds one shared Gson instance and TypeToken-derived Type values for ArrayList of Place, Room,
 * Element and Category. Gson needs these to rebuild typed lists, because generic element types are
 * erased at runtime.
 */
package app.storage.tasks;

import app.inventory.model.Category;
import app.inventory.model.Element;
import app.inventory.model.Place;
import app.inventory.model.Room;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonTypes {
    public static Gson gson = new Gson();
    public static Type placeListType = new TypeToken<ArrayList<Place>>(){}.getType();
    public static Type roomListType = new TypeToken<ArrayList<Room>>(){}.getType();
    public static Type elementListType = new TypeToken<ArrayList<Element>>(){}.getType();
    public static Type categoryListType = new TypeToken<ArrayList<Category>>(){}.getType();
}
