/*
 * Checks category storage end to end: three saves, an update through CategoryUpdateTask and a
 * delete through CategoryDeleteTask. Each runs on the disk executor and is followed by settle()
 * before the listing or the selected id in preferences is read. listed() turns each row into
 * id,name,description, so whole lists compare as strings.
 */
package app.storage.tasks;

import static com.belteto.allmystuff.AppTestSupport.settle;
import static com.belteto.allmystuff.AppTestSupport.value;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;

import app.drive.AppExecutors;
import app.inventory.model.Category;
import app.storage.Storage;
import app.viewmodel.CategoryViewModel;

import com.belteto.allmystuff.AppTestSupport;
import com.belteto.allmystuff.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: categories are saved, listed, updated and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTasksTest {

    private Application app;
    private SharedPreferences prefs;
    private CategoryViewModel model;

    @Before
    public void setUp() {
        // Each test starts from a reset database and reads the same preference file as the app.
        AppTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", 0);
        model = new CategoryViewModel(app);
    }

    private List<String> listed() {
        List<String> rows = new ArrayList<>();
        for (Category category : value(model.getCategories())) {
            rows.add(category.id + "," + category.name + "," + category.description);
        }
        return rows;
    }

    private int selected() {
        // The default of -1 marks that no category id has been stored.
        return prefs.getInt(app.getString(R.string.shared_preference_category), -1);
    }

    @Test
    public void savesListsUpdatesAndDeletesCategories() {
        // The defaults come with their ids (DefaultDataInitializer); a new one gets the next id.
        Storage.saveCategory(app, new Category(1, "Tools", "ic_tools"));
        Storage.saveCategory(app, new Category(2, "Books", "ic_books"));
        Storage.saveCategory(app, new Category("Toys", "ic_toys"));
        settle();
        assertEquals(Arrays.asList("1,Tools,ic_tools", "2,Books,ic_books", "3,Toys,ic_toys"), listed());
        // The last save, Toys with id 3, is left as the selected category.
        assertEquals(3, selected());

        // The update keeps the edited category selected by its id.
        AppExecutors.getInstance().diskIO.execute(new CategoryUpdateTask(model.categoryDao,
                new Category(2, "Novels", "ic_novels"), prefs.edit(), app));
        settle();
        // loadCategory fills model.category, which value() then reads; the second read uses
        // getValue() on the same LiveData.
        model.loadCategory(2);
        assertEquals("Novels,ic_novels", value(model.category).name + "," + model.category.getValue().description);
        assertEquals(2, selected());

        // Deleting id 3 leaves the other two in id order, and the update to id 2 is kept.
        AppExecutors.getInstance().diskIO.execute(new CategoryDeleteTask(model.categoryDao, 3));
        settle();
        assertEquals(Arrays.asList("1,Tools,ic_tools", "2,Novels,ic_novels"), listed());
    }
}
