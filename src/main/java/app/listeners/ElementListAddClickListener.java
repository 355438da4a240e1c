/*
 * Click handler for adding an item. Premium users, and free users whose stored item count is below
 * the configured limit, get the shared action key set to 10 and the add/edit screen opened.
 * Everyone else is sent to the upgrade screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.belteto.allmystuff.AddEditStuffActivity;
import com.belteto.allmystuff.GoProVersionActivity;
import com.belteto.allmystuff.R;
import com.belteto.allmystuff.ShowElementsInRoomActivity;

public final class ElementListAddClickListener implements View.OnClickListener {
    public final Activity activity;

    public ElementListAddClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        SharedPreferences sharedPreferences = activity.getApplicationContext()
                .getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", 0);
        // Defaults to 1 when no count was ever stored, so the first add is judged against a count
        // of one.
        int elementCount = sharedPreferences.getInt(activity.getString(R.string.shared_preference_how_many_elements), 1);
        // Premium users and users below the free item limit may add; others are sent to the upgrade screen
        if (sharedPreferences.getBoolean(activity.getString(R.string.shared_preference_premium), false)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The same key is read by DeleteConfirmDialogFragment, where 10 falls through to the
            // error dialog.
            editor.putInt(activity.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 10);
            editor.apply();
            activity.startActivity(new Intent(activity.getBaseContext(), AddEditStuffActivity.class));
        } else if (elementCount < activity.getResources().getInteger(R.integer.selected_max_items_before_premium)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(activity.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 10);
            editor.apply();
            activity.startActivity(new Intent(activity.getBaseContext(), AddEditStuffActivity.class));
        } else {
            activity.startActivity(new Intent(activity.getBaseContext(), GoProVersionActivity.class));
        }
    }
}
