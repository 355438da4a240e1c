/*
 * Confirm button of a delete dialog that looks up the rooms of the fragment's place. The
 * RoomViewModel's roomIds is set to a Room LiveData over that query, and DeletedRoomObserver
 * receives its id lists. The LiveData watches the habitacion table, so the observer runs again
 * whenever that table changes while the fragment is active.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import app.inventory.dao.IntegerListQuery;
import app.inventory.dao.RoomDaoImpl;
import app.viewmodel.RoomViewModel;

public final class RoomDeleteClickListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment owner;

    public RoomDeleteClickListener(DeleteConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int btnIndex) {
        DeleteConfirmDialogFragment owner = this.owner;
        RoomViewModel viewModel = new ViewModelProvider(owner).get(RoomViewModel.class);
        int placeId = owner.placeId;
        if (viewModel.roomIds == null) {
            viewModel.roomIds = new MutableLiveData<>();
        }
        // roomDao must be a RoomDaoImpl, whose database field runs the query; any other DAO type
        // throws ClassCastException.
        RoomDaoImpl dao = (RoomDaoImpl) viewModel.roomDao;
        // Lists the room ids of the owner's place; the single placeholder is bound at index 1. The
        // result replaces roomIds before DeletedRoomObserver is attached with the fragment as
        // owner.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id_habitacion FROM habitacion WHERE id_lugar IN (?)", 1);
        query.bindLong(1, placeId);
        (viewModel.roomIds = dao.database.getInvalidationTracker().createLiveData(new String[]{"habitacion"}, false, new IntegerListQuery(dao, query))).observe(owner, new DeletedRoomObserver(owner));
    }
}
