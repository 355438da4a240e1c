package app.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.belteto.allmystuff.AddEditCategoryActivity;
import com.belteto.allmystuff.R;

/**
 * Category popup menu handler: edit stores 99 and opens AddEditCategoryActivity, delete stores 30
 * and shows the confirmation dialog. The category id was already stored by the adapter; the
 * position gives the category whose stuff is counted before a delete.
 */
public final class CategoryMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CategoryFragment fragment;
    public final SharedPreferences.Editor editor;
    public final int position;

    public CategoryMenuListener(CategoryFragment fragment, SharedPreferences.Editor editor, int position) {
        this.fragment = fragment;
        this.editor = editor;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_editCategory) {
            editor.putInt(fragment.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 99);
            editor.apply();
            fragment.startActivity(new Intent(fragment.getContext(), AddEditCategoryActivity.class));
        } else if (itemId == R.id.action_deleteCategory) {
            editor.putInt(fragment.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 30);
            editor.apply();
            // As for a place or a room, a category that still holds stuff is not deleted: its stuff
            // would be left in no category, and the lists that show it would fail.
            RoomMenuListener.deleteWhenEmpty(fragment, "SELECT COUNT(id_elemento) FROM elemento WHERE id_categoria IN (?)",
                    fragment.adapter.categories.get(position).id,
                    fragment.getString(R.string.categories_msg_deleted_category_with_items), "delete category message");
        }
        return true;
    }
}
