package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import b.p.q;
import b.u.j;

import app.inventory.dao.CategoryDao;
import app.inventory.dao.CategoryDaoImpl;
import app.inventory.dao.CategoryListQuery;
import app.inventory.dao.CategoryQuery;
import app.inventory.model.Category;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;

import java.util.List;
import java.util.Objects;

/**
 * Holds category query results built from the database's category DAO.
 */
public class CategoryViewModel extends b.p.a_2 {

    public LiveData<List<Category>> categories;
    public LiveData<Category> category;
    public LiveData<List<Integer>> categoryIds;

    public final CategoryDao categoryDao;


    public CategoryViewModel(@NonNull Application application) {

        super(application);

        categoryDao = AllMyStuffDatabase.getInstance(c).categoryDao();

    }

    /**
     * Returns nothing. Callers must read the category field afterwards, and each call replaces it.
     */
    public void loadCategory(final int catId){
        final CategoryDaoImpl dao = (CategoryDaoImpl) categoryDao;
        Objects.requireNonNull(dao);
        final j query = j.c("SELECT * FROM categoria WHERE id_categoria IN (?)", 1);
        query.e(1, catId);
        category = dao.db.e.b(new String[]{"categoria"}, false, new CategoryQuery(dao, query));
    }

    /**
     * A new instance is made on every call. CategoryFragment calls it once per view creation.
     */
    public LiveData<List<Category>> getCategories() {
        if (categories == null) {
            categories = new q<>();
        }
        final CategoryDaoImpl dao = (CategoryDaoImpl) categoryDao;
        Objects.requireNonNull(dao);
        // With no ORDER BY, rows come in whatever order SQLite returns them.
        final j query = j.c("SELECT * FROM categoria", 0);
        return categories = dao.db.e.b(new String[]{"categoria"}, false, new CategoryListQuery(dao, query));
    }
}
