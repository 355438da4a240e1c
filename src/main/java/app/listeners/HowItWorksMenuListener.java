/*
 * Drawer menu handler that starts the how-it-works screen from the home activity's base context.
 * Returning false leaves the menu's default handling of the item to continue.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.HowItWorksActivity;

public final class HowItWorksMenuListener implements MenuItem.OnMenuItemClickListener {
    public final HomeActivity activity;

    public HowItWorksMenuListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        activity.startActivity(new Intent(activity.getBaseContext(), HowItWorksActivity.class));
        return false;
    }
}
