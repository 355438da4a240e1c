/*
 * Shows the total amount of stuff in the second drawer menu item on the home screen each time the
 * observed count changes, formatting the count into the total-stuff string.
 */
package app.listeners;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.R;

import java.util.Objects;

public final class HomeTotalStuffBinder implements Observer {
    public final HomeActivity activity;
    public final Menu menu;

    public HomeTotalStuffBinder(HomeActivity activity, Menu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public final void onChanged(Object obj) {
        final Activity activity = this.activity;
        final Menu menu = this.menu;
        final Integer howMany = (Integer) obj;
        Objects.requireNonNull(activity);
        final MenuItem item = menu.getItem(1);
        // A null count is shown as 0 rather than being passed to the format string. Zero takes the
        // same branch and gives the same text.
        if (howMany == null || howMany == 0) {
            item.setTitle(activity.getString(R.string.drawer_resume_total_stuff, 0));
        } else {
            item.setTitle(activity.getString(R.string.drawer_resume_total_stuff, howMany));
        }
    }
}
