/*
 * Lists the rooms of one place in a six-span grid. onCreateView reads the place id, builds the
 * adapter over the rooms list and observes a query of that place's rooms. onChanged refills the
 * list and appends the add cell. The span lookup sizes each cell by the adapter's view type, and
 * the room menu listener reads roomsAdapter to find the room at a clicked position.
 */
package app.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.cards.RoomsAdapter;
import app.inventory.dao.RoomDaoImpl;
import app.inventory.dao.RoomListQuery;
import app.inventory.model.Room;
import app.viewmodel.RoomViewModel;

import com.belteto.allmystuff.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rooms of the place stored in preferences, with a last cell (id -10) to add a room.
 */
public class RoomsFragment extends Fragment implements RoomsAdapter.OnRoomClickListener,
        RoomsAdapter.OnRoomLongClickListener, Observer<List<Room>> {

    public RoomsAdapter roomsAdapter;
    public RecyclerView recyclerView;
    /**
     * This same list is handed to the adapter, so onChanged refreshes it in place and notifies,
     * instead of making a new adapter.
     */
    public final ArrayList<Room> rooms = new ArrayList<>();
    /**
     * It is read once per view creation and used both for the query and for the add cell.
     */
    public int placeId;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.activity_home_fragment_rooms, container, false);

        SharedPreferences preferences = requireActivity().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        // Place 1 is shown when no place has been stored yet.
        placeId = preferences.getInt(getString(R.string.shared_preference_place), 1);

        roomsAdapter = new RoomsAdapter(getContext(), rooms);
        roomsAdapter.clickListener = this;
        roomsAdapter.longClickListener = this;
        // Six spans: a big cell fills the row, a medium one half of it and a small one a third.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = roomsAdapter.getItemViewType(position);
                return viewType == 10 ? 6 : viewType == 5 ? 3 : 2;
            }
        });
        recyclerView = root.findViewById(R.id.activity_home_rooms_recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(roomsAdapter);

        RoomViewModel roomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        RoomDaoImpl roomDao = (RoomDaoImpl) roomViewModel.roomDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM habitacion WHERE id_lugar IN (?)", 1);
        query.bindLong(1, placeId);
        // The LiveData reruns the query whenever the habitacion table changes, so added, edited
        // and deleted rooms show without rebuilding the fragment.
        roomViewModel.rooms = roomDao.database.getInvalidationTracker().createLiveData(new String[]{"habitacion"}, false, new RoomListQuery(roomDao, query));
        roomViewModel.rooms.observe(getViewLifecycleOwner(), this);

        return root;
    }

    @Override
    public void onChanged(List<Room> list) {
        // Clearing first keeps a single add cell at the end across deliveries; with no rooms it is
        // the only cell.
        rooms.clear();
        rooms.addAll(list);
        rooms.add(new Room(-10, placeId, getString(R.string.btn_create_room), 1, null));
        roomsAdapter.notifyDataSetChanged();
    }
}
