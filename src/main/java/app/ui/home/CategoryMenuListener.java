package app.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.listeners.DeleteConfirmDialogFragment;

import com.belteto.allmystuff.AddEditCategoryActivity;
import com.belteto.allmystuff.R;

/**
 * Category popup menu handler: edit stores 99 and opens AddEditCategoryActivity, delete stores 30
 * and shows the confirmation dialog. The category id was already stored by the adapter.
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
            new DeleteConfirmDialogFragment().show(fragment.requireActivity().getSupportFragmentManager(), "delete category message");
        }
        return true;
    }
}
