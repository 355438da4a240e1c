package app.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import app.inventory.dao.ElementoDaoImpl;
import app.inventory.dao.ElementCountCall;
import app.listeners.DeleteConfirmDialogFragment;
import app.viewmodel.ElementViewModel;

import com.belteto.allmystuff.AddEditRoomActivity;
import com.belteto.allmystuff.R;

/**
 * Room popup menu handler: edit stores 99 and opens AddEditRoomActivity, delete stores 40 and
 * shows the confirmation dialog. The adapter has already stored the room id; the position gives
 * the room whose stuff is counted before a delete.
 */
public final class RoomMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final RoomsFragment fragment;
    public final SharedPreferences.Editor editor;
    public final int position;

    public RoomMenuListener(RoomsFragment fragment, SharedPreferences.Editor editor, int position) {
        this.fragment = fragment;
        this.editor = editor;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_editRoom) {
            editor.putInt(fragment.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 99);
            editor.apply();
            fragment.startActivity(new Intent(fragment.getContext(), AddEditRoomActivity.class));
        } else if (itemId == R.id.action_deleteRoom) {
            editor.putInt(fragment.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 40);
            editor.apply();
            // As for a place (DeletePlaceObserver), a room that still holds stuff is not deleted:
            // its stuff would be left in no room, and the lists that show it would fail.
            deleteWhenEmpty(fragment, "SELECT COUNT(id_elemento) FROM elemento WHERE id_room IN (?)",
                    fragment.roomsAdapter.rooms.get(position).id,
                    fragment.getString(R.string.places_msg_deleted_room_with_items), "delete room message");
        }
        return true;
    }

    /**
     * Counts the stuff the query finds for the id once: with none, the delete confirmation opens;
     * else the refusal shows with the count.
     */
    static void deleteWhenEmpty(final Fragment fragment, String countQuery, int id,
                                final String refusal, final String dialogTag) {
        ElementoDaoImpl dao = (ElementoDaoImpl) new ViewModelProvider(fragment).get(ElementViewModel.class).elementDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(countQuery, 1);
        query.bindLong(1, id);
        final LiveData<Integer> count = dao.database.getInvalidationTracker().createLiveData(
                new String[]{"elemento"}, false, new ElementCountCall(dao, query));
        count.observe(fragment.getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer stuff) {
                count.removeObserver(this);
                if (stuff != 0) {
                    Toast.makeText(fragment.requireContext(), refusal + stuff, Toast.LENGTH_LONG).show();
                } else {
                    new DeleteConfirmDialogFragment().show(fragment.getParentFragmentManager(), dialogTag);
                }
            }
        });
    }
}
