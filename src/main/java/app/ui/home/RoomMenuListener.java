package app.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.listeners.DeleteConfirmDialogFragment;

import com.belteto.allmystuff.AddEditRoomActivity;
import com.belteto.allmystuff.R;

/**
 * Room popup menu handler: edit stores 99 and opens AddEditRoomActivity, delete stores 40 and
 * shows the confirmation dialog. The adapter has already stored the room id, so the position is
 * not needed.
 */
public final class RoomMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final RoomsFragment fragment;
    public final SharedPreferences.Editor editor;

    public RoomMenuListener(RoomsFragment fragment, SharedPreferences.Editor editor, int position) {
        this.fragment = fragment;
        this.editor = editor;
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
            new DeleteConfirmDialogFragment().show(fragment.getParentFragmentManager(), "delete room message");
        }
        return true;
    }
}
