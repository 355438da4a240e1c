/*
 * Handles each new element count on the home screen. The count is stored on the activity and in
 * shared preferences under the how-many-elements key. The first drawer menu item is then retitled
 * with the last backup date, and its clicks are routed to a SettingsMenuListener.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.R;

import java.util.Objects;

public final class HomeResumeBackupListener implements Observer {
    public final HomeActivity activity;
    public final android.content.SharedPreferences preferences;
    public final Menu menu;

    public HomeResumeBackupListener(HomeActivity activity, android.content.SharedPreferences preferences, Menu menu) {
        this.activity = activity;
        this.preferences = preferences;
        this.menu = menu;
    }

    @Override
    public final void onChanged(Object obj) {
        final HomeActivity activity = this.activity;
        final android.content.SharedPreferences preferences = this.preferences;
        final Menu menu = this.menu;
        final Integer count = (Integer) obj;
        Objects.requireNonNull(activity);
        activity.elementCount = count;
        SharedPreferences.Editor editor = preferences.edit();
        int countKey = R.string.shared_preference_how_many_elements;
        editor.putInt(activity.getString(countKey), activity.elementCount);
        editor.apply();
        // Falls back to the literal "never" when no backup date has been stored yet.
        String backupDate = preferences.getString(activity.getString(R.string.shared_preference_backup_date), "never");
        // Index 0 is the backup summary item. The total item at index 1 is updated by
        // HomeTotalStuffBinder.
        MenuItem item = menu.getItem(0);
        item.setTitle(activity.getString(R.string.drawer_resume_last_backup, backupDate));
        item.setOnMenuItemClickListener(new SettingsMenuListener(activity));
    }
}
