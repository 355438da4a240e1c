/*
 * Decides where the add button on the home screen leads. The premium flag is read from the private
 * preference file. A premium user, or a free user whose activity.elementCount is still below the
 * selected_max_items_before_premium integer, gets mode 10 stored and is sent to
 * AddEditStuffActivity. Everyone else goes to GoProVersionActivity.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.belteto.allmystuff.AddEditStuffActivity;
import com.belteto.allmystuff.GoProVersionActivity;
import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.R;

public final class AddItemClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public AddItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences storage = activity.getApplicationContext().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", 0);
        String premiumKey = activity.getString(R.string.shared_preference_premium);
        // A missing key reads as false, so a fresh install counts as free.
        boolean isPremium = storage.getBoolean(premiumKey, false);

        if (isPremium) {
            SharedPreferences.Editor storageEdit = storage.edit();
            String modeKey = activity.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50);
            // 10 = add mode
            storageEdit.putInt(modeKey, 10);
            // apply() updates the in-memory preferences at once, so the mode can be read as soon
            // as startActivity runs.
            storageEdit.apply();
            activity.startActivity(new Intent(activity.getBaseContext(), AddEditStuffActivity.class));
        } else if (activity.elementCount < activity.getResources().getInteger(R.integer.selected_max_items_before_premium)) {
            // This is the free path below the limit. With a limit of 20, an elementCount of 19
            // lands here, while 20 falls through to the upgrade screen.
            SharedPreferences.Editor storageEdit = storage.edit();
            String modeKey = activity.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50);
            storageEdit.putInt(modeKey, 10);
            storageEdit.apply();
            activity.startActivity(new Intent(activity.getBaseContext(), AddEditStuffActivity.class));
        } else {
            activity.startActivity(new Intent(activity.getBaseContext(), GoProVersionActivity.class));
        }
    }
}
