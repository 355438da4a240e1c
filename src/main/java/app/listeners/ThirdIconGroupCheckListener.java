/*
 * Keeps the third category-icon radio group exclusive with the other two: a real check there
 * clears groups one and two and records the chosen icon id.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.belteto.allmystuff.AddEditCategoryActivity;

public final class ThirdIconGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final AddEditCategoryActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        AddEditCategoryActivity activity = this.activity;
        // A checkedId of -1, which clearCheck reports, is ignored.
        if (checkedId != -1) {
            // clearing the other groups fires their listeners, so they are muted meanwhile
            if (activity.suppressChecks) {
                activity.suppressChecks = false;
                activity.iconGroup1.clearCheck();
                activity.suppressChecks = false;
                activity.iconGroup2.clearCheck();
                activity.selectedIconId = checkedId;
            }
        }
        activity.suppressChecks = true;
    }

    public ThirdIconGroupCheckListener(AddEditCategoryActivity activity) {
        this.activity = activity;
    }
}
