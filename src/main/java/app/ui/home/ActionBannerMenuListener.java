package app.ui.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.belteto.allmystuff.GoProVersionActivity;
import com.belteto.allmystuff.R;

/**
 * Promo card menu: go pro opens the pro screen, hide turns the banner off and takes the card out
 * of the list.
 */
public final class ActionBannerMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ElementsFragment fragment;
    public final SharedPreferences.Editor editor;

    public ActionBannerMenuListener(ElementsFragment fragment, SharedPreferences.Editor editor) {
        this.fragment = fragment;
        this.editor = editor;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_goPro) {
            fragment.startActivity(new Intent(fragment.getContext(), GoProVersionActivity.class));
        } else if (menuItem.getItemId() == R.id.action_hideBanner) {
            editor.putBoolean(fragment.getString(R.string.shared_preference_show_banner), false);
            editor.apply();
            // The promo card is always at position 0.
            fragment.items.remove(0);
            fragment.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
