/*
 * Drawer menu handler that opens the settings screen from the home activity's base context. It
 * returns false, so the menu's default handling of the item still runs.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.SettingsActivity;

public final class SettingsMenuListener implements MenuItem.OnMenuItemClickListener {
    public final HomeActivity activity;

    public SettingsMenuListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        activity.startActivity(new Intent(activity.getBaseContext(), SettingsActivity.class));
        return false;
    }
}
