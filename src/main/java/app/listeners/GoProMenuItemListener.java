/*
 * Menu item handler on the home screen that opens GoProVersionActivity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.belteto.allmystuff.GoProVersionActivity;
import com.belteto.allmystuff.HomeActivity;

public final class GoProMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final HomeActivity activity;

    public GoProMenuItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity.getBaseContext(), GoProVersionActivity.class));
        // Returning false leaves the click unconsumed, so normal menu handling such as
        // onOptionsItemSelected still runs.
        return false;
    }
}
