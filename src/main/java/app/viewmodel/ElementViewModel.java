/*
 * Holds element LiveData for the screens and builds some of it from Room queries. Each getter
 * casts the DAO to ElementoDaoImpl, binds its SQL arguments and wraps the query in
 * invalidation-tracker LiveData that re-runs when the watched tables change. ElementsFragment and
 * ElementContentsFragment also write into the elements field directly, each with its own query.
 */
package app.viewmodel;

import android.app.Application;


import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import app.inventory.dao.ElementDao;
import app.inventory.dao.ElementoDaoImpl;
import app.inventory.dao.ElementWithRelationsCallable;
import app.inventory.dao.FirstIntegerQuery;
import app.inventory.model.Element;
import app.db.relation.ElementDetails;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;

import java.util.List;
import java.util.Objects;

public class ElementViewModel extends AndroidViewModel {

    public final ElementDao elementDao;
    /**
     * Replaced by ElementsFragment and ElementContentsFragment, each with LiveData over its own
     * query.
     */
    public LiveData<List<ElementDetails>> elements;
    public LiveData<List<ElementDetails>> elementList;

    public LiveData<List<Element>> containedElements;
    public LiveData<Element> editElement;
    public LiveData<Integer> elementCount;
    public LiveData<List<String>> elementLabels;
    public LiveData<List<ElementDao.ElementSummary>> placeContainers;
    public LiveData<ElementDetails> element;


    public ElementViewModel(@NonNull Application application) {
        super(application);
        elementDao = AllMyStuffDatabase.getInstance(getApplication()).elementDao();
    }


    public LiveData<Integer> getElementCount() {
        if (elementCount == null) {
            elementCount = new MutableLiveData<>();
        }
        final ElementoDaoImpl dao = (ElementoDaoImpl) elementDao;
        Objects.requireNonNull(dao);
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id_elemento) FROM elemento", 0);
        // Every call returns a fresh LiveData and replaces the field, so callers should observe
        // the returned value rather than an earlier one.
        return elementCount = dao.database.getInvalidationTracker().createLiveData(new String[]{"elemento"}, false, new FirstIntegerQuery(dao, query));
    }

    public LiveData<ElementDetails> getElement(final int elementId){
        if (element == null) {
            element = new MutableLiveData<>();
        }
        final ElementoDaoImpl dao = (ElementoDaoImpl) elementDao;
        Objects.requireNonNull(dao);
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM elemento WHERE elemento.id_elemento IN (?)", 1);
        query.bindLong(1, elementId);
        // Watches all four tables, so a change to any of them reloads the element's details; true
        // runs the load in a transaction.
        return element = dao.database.getInvalidationTracker().createLiveData(new String[]{"lugares", "habitacion", "elemento", "categoria"}, true, new ElementWithRelationsCallable(dao, query));
    }
}
