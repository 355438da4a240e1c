/*
 * Handles the element popup menu by storing a mode code in shared preferences and then opening the
 * next screen. Edit stores 99 and starts the add/edit activity. Delete stores 50 and shows the
 * delete confirmation dialog. In both cases the preference is applied before the screen or dialog
 * is opened.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import com.belteto.allmystuff.AddEditStuffActivity;
import com.belteto.allmystuff.R;
import com.belteto.allmystuff.ShowElementsInRoomActivity;

import java.util.Objects;

public final class ElementsMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FragmentActivity activity;
    public final android.content.SharedPreferences.Editor editor;

    public ElementsMenuItemListener(FragmentActivity activity, android.content.SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final FragmentActivity activity = this.activity;
        final android.content.SharedPreferences.Editor editor = this.editor;
        Objects.requireNonNull(activity);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_editElement) {
            editor.putInt(activity.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 99);
            editor.apply();
            activity.startActivity(new Intent(activity, AddEditStuffActivity.class));
        } else if (itemId == R.id.action_deleteElement) {
            editor.putInt(activity.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 50);
            editor.apply();
            new DeleteConfirmDialogFragment().show(activity.getSupportFragmentManager(), "delete element message");
        }
        // Returns true for every item, including items matched by neither branch, so the click is
        // always reported as handled.
        return true;
    }
}
