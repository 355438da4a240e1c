package app.listeners;

import android.content.DialogInterface;

import app.inventory.dao.IntegerListQuery;
import app.inventory.dao.RoomDaoImpl;
import app.viewmodel.RoomViewModel;

public final class RoomListClickListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment owner;

    public RoomListClickListener(DeleteConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int btnIndex) {
        DeleteConfirmDialogFragment owner = this.owner;
        RoomViewModel viewModel = new b.p.a0(owner).a(RoomViewModel.class);
        int placeId = owner.placeId;
        if (viewModel.roomIds == null) {
            viewModel.roomIds = new b.p.q<>();
        }
        RoomDaoImpl dao = (RoomDaoImpl) viewModel.roomDao;
        // Lists the room ids of the owner's place; the single placeholder is bound at index 1. The
        // result replaces roomIds before DeletedRoomObserver is attached with the fragment as
        // owner.
        b.u.j query = b.u.j.c("SELECT id_habitacion FROM habitacion WHERE id_lugar IN (?)", 1);
        query.e(1, placeId);
        (viewModel.roomIds = dao.database.e.b(new String[]{"habitacion"}, false, new IntegerListQuery(dao, query))).d(owner, new DeletedRoomObserver(owner));
    }
}
