package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.belteto.allmystuff.HomeActivity;

/**
 * Opens the App's website in the browser when its menu item is clicked.
 */
public final class WebsiteMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final HomeActivity activity;

    public WebsiteMenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.stuff-app.example/allmystuff")));
        // Returning false leaves the click unconsumed, as the other drawer entries do.
        return false;
    }
}
