/*
 * Menu item handler that sends free users to GoProVersionActivity. For users whose premium flag is
 * set, it only shows a short toast.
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

public final class PremiumMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final HomeActivity activity;
    /**
     * The premium flag is read from this object, so it must be the preference file where that flag
     * is stored.
     */
    public final SharedPreferences prefs;

    public PremiumMenuItemListener(HomeActivity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Activity activity = this.activity;
        String premiumKey = activity.getString(R.string.shared_preference_premium);
        // A missing key reads as false and leads to the upgrade screen.
        boolean isPremium = prefs.getBoolean(premiumKey, false);

        if (!isPremium) {
            activity.startActivity(new Intent(activity.getBaseContext(), GoProVersionActivity.class));
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_item_owned_google_services), Toast.LENGTH_SHORT).show();
        }
        // Returning false leaves the click to the normal menu handling.
        return false;
    }
}
