/*
 * Drawer entry handler for one place. It stores the place as the selected one in preferences and
 * in the view model, closes the drawer, and restarts the home activity on the tab that was
 * showing, finishing the current instance.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.MenuItem;

import app.inventory.model.Place;
import app.viewmodel.PlaceViewModel;

import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.R;

public final class PlaceMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final HomeActivity activity;
    public final SharedPreferences preferences;
    public final Place place;
    public final PlaceViewModel viewModel;

    public PlaceMenuItemClickListener(final HomeActivity activity, final SharedPreferences preferences, final Place place, final PlaceViewModel viewModel) {
        this.activity = activity;
        this.preferences = preferences;
        this.place = place;
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(activity.getString(R.string.shared_preference_place), place.id);
        editor.apply();
        viewModel.selectedPlace.setValue(place);
        // close the navigation drawer
        activity.drawerLayout.closeDrawer(Gravity.START);
        // Reuses the intent that started this activity, so its other extras carry over and only
        // tabToLoad is replaced.
        Intent intent = activity.getIntent();
        intent.putExtra("tabToLoad", activity.tabLayout.getSelectedTabPosition());
        activity.startActivity(intent);
        // The relaunched home replaces this one, so Back does not return to the former place.
        activity.finish();
        // Returning false leaves the item to the menu's default handling after the switch.
        return false;
    }
}
