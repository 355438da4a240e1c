/*
 * Supplies LiveData over the lugares table: all places, their ids, or one place by id. Each getter
 * casts the DAO to PlaceDaoImpl, builds its query and returns invalidation-tracker LiveData that
 * re-runs on any change to lugares. It also stores that LiveData in the matching field.
 */
package app.viewmodel;

import android.app.Application;


import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import app.inventory.dao.PlaceDao;
import app.inventory.dao.PlaceDaoImpl;
import app.inventory.dao.PlaceIdListQuery;
import app.inventory.dao.PlaceListQuery;
import app.inventory.dao.PlaceQuery;
import app.inventory.model.Place;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;

import java.util.List;
import java.util.Objects;

public class PlaceViewModel extends AndroidViewModel {
    public final PlaceDao placeDao;
    public LiveData<List<Place>> places;
    public LiveData<Place> place;
    public MutableLiveData<Place> selectedPlace;
    public LiveData<List<Integer>> placeIds;
    public LiveData<List<PlaceDao.PlaceSummary>> placeSummaries;

    public PlaceViewModel(@NonNull Application application) {
        super(application);
        placeDao = AllMyStuffDatabase.getInstance(getApplication()).placeDao();
    }



    public LiveData<List<Place>> getPlaces() {
        if (places == null) {
            places = new MutableLiveData<>();
        }
        final PlaceDaoImpl dao = (PlaceDaoImpl) placeDao;
        Objects.requireNonNull(dao);
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lugares", 0);
        // false runs the query outside a transaction, which is enough for a read from a single
        // table.
        return places = dao.database.getInvalidationTracker().createLiveData(new String[]{"lugares"}, false, new PlaceListQuery(dao, query));
    }

    public LiveData<List<Integer>> getPlaceIds(){
        if (placeIds == null) {
            placeIds = new MutableLiveData<>();
        }
        final PlaceDaoImpl dao = (PlaceDaoImpl) placeDao;
        Objects.requireNonNull(dao);
        // Selects only the id column, so each emitted list holds one Integer per row of lugares.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id_lugar FROM lugares", 0);
        return placeIds = dao.database.getInvalidationTracker().createLiveData(new String[]{"lugares"}, false, new PlaceIdListQuery(dao, query));
    }

    public LiveData<Place> getPlace(final int placeId){
        if (place == null) {
            place = new MutableLiveData<>();
        }
        final PlaceDaoImpl dao = (PlaceDaoImpl) placeDao;
        Objects.requireNonNull(dao);
        // Unlike the other single-row queries here, this one uses = ?; with one bound argument it
        // matches the same rows as IN (?).
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lugares WHERE id_lugar= ?", 1);
        query.bindLong(1, placeId);
        // Each call replaces the place field with LiveData for the new id, while observers of the
        // earlier LiveData keep getting the earlier place.
        return place = dao.database.getInvalidationTracker().createLiveData(new String[]{"lugares"}, false, new PlaceQuery(dao, query));
    }

}
