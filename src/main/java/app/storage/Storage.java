package app.storage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.drive.AppExecutors;
import app.inventory.model.Category;
import app.inventory.model.Element;
import app.inventory.model.Place;
import app.inventory.model.Room;
import app.storage.tasks.CategoriesSaveTask;
import app.storage.tasks.CategorySaveTask;
import app.storage.tasks.ElementUpdateTask;
import app.storage.tasks.ElementsSaveTask;
import app.storage.tasks.PlaceAndRoomSaveTask;
import app.storage.tasks.PlacesSaveTask;
import app.storage.tasks.RoomsSaveTask;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shared helpers: the storage tasks that run on the disk executor, and the picture picker.
 */
public final class Storage {

    /**
     * Context of the last picker opened by pickPictureIntent; pickedPicture copies the picked
     * picture with it.
     */
    public static Context pickerContext;

    /**
     * Saves a new category; the task stores its id as the selected category.
     */
    public static void saveCategory(Context context, Category category) {
        AllMyStuffDatabase database = AllMyStuffDatabase.getInstance(context);
        AppExecutors.getInstance().diskIO.execute(new CategorySaveTask(database.categoryDao(),
                category, preferences(context), context));
    }

    /**
     * Saves a new place and then its first room; the task stores both ids as the selected ones.
     */
    public static void savePlaceAndRoom(Context context, Place place, Room room) {
        AllMyStuffDatabase database = AllMyStuffDatabase.getInstance(context);
        AppExecutors.getInstance().diskIO.execute(new PlaceAndRoomSaveTask(database.placeDao(),
                place, preferences(context), context, room, database.roomDao()));
    }

    /**
     * Updates an element; the task stores its id as the selected element.
     */
    public static void updateElement(Context context, Element element) {
        AllMyStuffDatabase database = AllMyStuffDatabase.getInstance(context);
        AppExecutors.getInstance().diskIO.execute(new ElementUpdateTask(database.elementDao(),
                element, preferences(context), context));
    }

    /**
     * Replaces the rows of the four tables by the given lists, ids kept.
     */
    public static void replaceAll(Context context, ArrayList<Place> places, ArrayList<Room> rooms,
                         ArrayList<Element> elements, ArrayList<Category> categories) {
        AllMyStuffDatabase database = AllMyStuffDatabase.getInstance(context);
        AppExecutors executors = AppExecutors.getInstance();
        executors.diskIO.execute(new PlacesSaveTask(database.placeDao(), places));
        executors.diskIO.execute(new RoomsSaveTask(database.roomDao(), rooms));
        executors.diskIO.execute(new ElementsSaveTask(database.elementDao(), elements));
        executors.diskIO.execute(new CategoriesSaveTask(database.categoryDao(), categories));
    }

    /**
     * The picker's result: the picked picture copied into the app's "AllMyStuff" folder, or the
     * current Uri when nothing was picked or the copy failed.
     */
    public static Uri pickedPicture(Uri current, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return current;
        }
        File file = new File(pickerContext.getExternalFilesDir("AllMyStuff"),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = pickerContext.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return current;
        }
        return Uri.fromFile(file);
    }

    /**
     * The intent that lets the user pick a picture.
     */
    public static Intent pickPictureIntent(Activity activity) {
        pickerContext = activity.getApplicationContext();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        return Intent.createChooser(pick, null);
    }

    public static SharedPreferences.Editor preferences(Context context) {
        return context.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE).edit();
    }
}
