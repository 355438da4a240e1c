/*
 * Opens the privacy screen when its menu item on the home activity is clicked. It returns false,
 * so the click is not marked as consumed here and the menu's other handling still runs.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.PrivacyActivity;

import java.util.Objects;

public final class HomePrivacyMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final HomeActivity activity;

    public HomePrivacyMenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final Activity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity.getBaseContext(), PrivacyActivity.class));
        return false;
    }
}
