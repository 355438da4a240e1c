/*
 * Gives screens Room-backed LiveData for categories. Each method casts the DAO from the app
 * database to its implementation and builds a SQL query. It then asks the database's invalidation
 * tracker for LiveData that re-runs the query whenever the categoria table changes.
 */
package app.viewmodel;

import android.app.Application;


import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import app.inventory.dao.CategoryDao;
import app.inventory.dao.CategoryDaoImpl;
import app.inventory.dao.CategoryListQuery;
import app.inventory.dao.CategoryQuery;
import app.inventory.model.Category;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;

import java.util.List;
import java.util.Objects;

public class CategoryViewModel extends AndroidViewModel {

    public LiveData<List<Category>> categories;
    public LiveData<Category> category;
    public LiveData<List<Integer>> categoryIds;

    public final CategoryDao categoryDao;


    public CategoryViewModel(@NonNull Application application) {

        super(application);

        categoryDao = AllMyStuffDatabase.getInstance(getApplication()).categoryDao();

    }

    public void loadCategory(final int catId){
        // The cast needs the DAO returned by the database to be a CategoryDaoImpl, or it throws
        // ClassCastException; requireNonNull only catches a null DAO.
        final CategoryDaoImpl dao = (CategoryDaoImpl) categoryDao;
        Objects.requireNonNull(dao);
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM categoria WHERE id_categoria IN (?)", 1);
        query.bindLong(1, catId);
        // This method returns nothing, so callers must read the category field after calling it.
        // Each call swaps in a new LiveData, which leaves observers of the previous one watching
        // the old id.
        category = dao.database.getInvalidationTracker().createLiveData(new String[]{"categoria"}, false, new CategoryQuery(dao, query));
    }

    public LiveData<List<Category>> getCategories() {
        if (categories == null) {
            categories = new MutableLiveData<>();
        }
        final CategoryDaoImpl dao = (CategoryDaoImpl) categoryDao;
        Objects.requireNonNull(dao);
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM categoria", 0);
        return categories = dao.database.getInvalidationTracker().createLiveData(new String[]{"categoria"}, false, new CategoryListQuery(dao, query));
    }
}
