/*
 * Menu click handler on the home screen that reads the premium flag from the given preferences:
 * without it the pro screen opens, and with it a toast says the item is already owned.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.Toast;

import com.belteto.allmystuff.GoProVersionActivity;
import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.R;

public final class FreeVersionMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final HomeActivity activity;
    public final SharedPreferences preferences;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Activity activity = this.activity;
        // The key's default is false, so a missing key counts as not premium and opens
        // GoProVersionActivity.
        if (!preferences.getBoolean
                (activity.getString(R.string.shared_preference_premium), false)) {

            activity.startActivity(new Intent(activity.getBaseContext(), GoProVersionActivity.class));
            // Both paths return false and leave the click unconsumed.
            return false;
        }
        Toast.makeText(activity, activity.getString(R.string.msg_item_owned_google_services), Toast.LENGTH_SHORT).show();
        return false;
    }

    public FreeVersionMenuItemListener(HomeActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }
}
