/*
 * Rebuilds the drawer's place entries whenever the place list changes. Old entries in the places
 * group are removed, the place count is saved on the activity and written into the title of the
 * third menu item, and one entry is added per place with a PlaceMenuItemClickListener. The place
 * whose id matches the stored selection becomes the view model's selected place.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import app.inventory.model.Place;
import app.viewmodel.PlaceViewModel;

import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.R;

import java.util.List;

public final class PlacesMenuObserver implements Observer {
    public final HomeActivity activity;
    public final Menu menu;
    public final SharedPreferences preferences;
    public final PlaceViewModel viewModel;

    public PlacesMenuObserver(final HomeActivity activity, final Menu menu, final SharedPreferences preferences, final PlaceViewModel viewModel) {
        this.activity = activity;
        this.menu = menu;
        this.preferences = preferences;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final Object arg) {
        List list = (List) arg;
        menu.removeGroup(R.id.nav_add_places);
        if ((activity.placeCount = list.size()) != 0) {
            // An empty list leaves this title unchanged and adds no entries, but placeCount is
            // still set to 0.
            MenuItem item = menu.getItem(2);
            Object[] formatArgs = new Object[1];
            Integer count = activity.placeCount;
            int i = 0;
            formatArgs[0] = count;
            item.setTitle(activity.getString(R.string.drawer_my_storage_places, formatArgs));
            // One drawer entry per place; the stored place becomes the selected one
            while (i < list.size()) {
                Place place = (Place) list.get(i);
                // Incrementing before the add makes item ids 1-based, so the first place gets id
                // 1.
                i++;
                menu.add(R.id.nav_add_places, i, 1, place.name).setIcon(R.drawable.drawer_home)
                        .setOnMenuItemClickListener(new PlaceMenuItemClickListener(activity, preferences, place, viewModel));
                if (place.id == preferences.getInt(activity.getString(R.string.shared_preference_place), 1)) {
                    viewModel.selectedPlace.setValue(place);
                }
            }
        }
    }
}
