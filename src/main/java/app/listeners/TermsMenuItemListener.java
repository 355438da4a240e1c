/*
 * Menu item handler on the home screen that opens TermsActivity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.TermsActivity;

public final class TermsMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final HomeActivity activity;

    public TermsMenuItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity.getBaseContext(), TermsActivity.class));
        // Returning false lets the menu's normal item handling run as well.
        return false;
    }
}
