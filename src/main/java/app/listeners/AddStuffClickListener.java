/*
 * Handles a tap on the add-stuff button of an element detail screen by choosing between the
 * add/edit screen and the upgrade screen. Premium users, and non-premium users still under the
 * item limit, get the same two preference writes followed by a start of AddEditStuffActivity.
 * Everyone else is sent to GoProVersionActivity.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.belteto.allmystuff.AddEditStuffActivity;
import com.belteto.allmystuff.GoProVersionActivity;
import com.belteto.allmystuff.R;
import com.belteto.allmystuff.ShowElementDetailActivity;

/**
 * Listener for the add stuff button.  Goes to the AddEditStuffActivity, or to the
 * GoProVersionActivity once the free item limit is reached.
 */
public final class AddStuffClickListener implements View.OnClickListener {
    public final ShowElementDetailActivity activity;
    public final int containerId;

    /**
     * Adds a new stuff item to the container.
     */
    @Override
    public final void onClick(View view) {
        ShowElementDetailActivity activity = this.activity;
        int containerId = this.containerId;
        // A missing premium key reads as false, so users without it are treated as non-premium.
        if (activity.preferences.getBoolean(activity.getString(R.string.shared_preference_premium), false)) {
            SharedPreferences.Editor editor = activity.preferences.edit();
            // The value 10 and the container id are written with apply(), which updates the
            // in-memory preferences at once, so both are readable as soon as the next activity
            // starts.
            editor.putInt(activity.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 10);
            editor.putInt(activity.getString(R.string.shared_preference_container), containerId);
            editor.apply();
            activity.startActivity(new Intent(activity.getBaseContext(), AddEditStuffActivity.class));
        } else if (activity.selectedElementId < activity.getResources().getInteger(R.integer.selected_max_items_before_premium)) {
            // This branch is reached only without premium, and only while the value is strictly
            // below the limit. For example, with a limit of 20, a selectedElementId of 19 lands
            // here while 20 falls through to the upgrade screen.
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putInt(activity.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 10);
            editor.putInt(activity.getString(R.string.shared_preference_container), containerId);
            editor.apply();
            activity.startActivity(new Intent(activity.getBaseContext(), AddEditStuffActivity.class));
        } else {
            // At or above the limit no preferences are written; only the upgrade screen opens.
            activity.startActivity(new Intent(activity.getBaseContext(), GoProVersionActivity.class));
        }
    }

    public AddStuffClickListener(ShowElementDetailActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }
}
