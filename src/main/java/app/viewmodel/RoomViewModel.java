/*
 * Supplies LiveData over the habitacion table: one room by id, or id and name summaries of the
 * rooms in one place. Both methods cast the DAO to RoomDaoImpl and build invalidation-tracker
 * LiveData that re-runs the query whenever habitacion changes.
 */
package app.viewmodel;

import android.app.Application;


import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import app.inventory.dao.RoomDao;
import app.inventory.dao.RoomDaoImpl;
import app.inventory.dao.RoomQuery;
import app.inventory.dao.RoomSummaryCallable;
import app.inventory.model.Room;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;

import java.util.List;
import java.util.Objects;

public class RoomViewModel extends AndroidViewModel {
    public final RoomDao roomDao;
    public LiveData<List<Room>> rooms;
    public LiveData<Room> room;
    public LiveData<List<Integer>> roomIds;
    public LiveData<List<RoomDao.RoomSummary>> roomSummaries;

    public RoomViewModel(@NonNull Application application) {
        super(application);
        roomDao = AllMyStuffDatabase.getInstance(getApplication()).roomDao();
    }


    public void loadRoom(int roomId) {
        final RoomDaoImpl dao = (RoomDaoImpl) roomDao;
        Objects.requireNonNull(dao);
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM habitacion WHERE id_habitacion IN (?)", 1);
        query.bindLong(1, roomId);
        // loadRoom only sets the room field and returns nothing, so callers must read room after
        // calling it.
        room = dao.database.getInvalidationTracker().createLiveData(new String[]{"habitacion"}, false, new RoomQuery(dao, query));
    }

    public LiveData<List<RoomDao.RoomSummary>> getRoomSummaries(final int selectedPlace){
        if (roomSummaries == null) {
            roomSummaries = new MutableLiveData<>();
        }
        final RoomDaoImpl dao = (RoomDaoImpl) roomDao;
        Objects.requireNonNull(dao);
        // Filters rooms by their place id and renames the two columns to roomId and roomName. A
        // place with no rooms matches no rows.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id_habitacion AS roomId, nombre_habitacion AS roomName FROM habitacion WHERE id_lugar IN (?)",
                1);
        query.bindLong(1, selectedPlace);
        // Each call replaces the field, so switching to another place needs a new observe on the
        // returned LiveData.
        return roomSummaries = dao.database.getInvalidationTracker().createLiveData(new String[]{"habitacion"}, false, new RoomSummaryCallable(dao, query));
    }

}
