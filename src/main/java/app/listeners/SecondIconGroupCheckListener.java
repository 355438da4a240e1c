/*
 * Keeps the second icon group exclusive. A real check there clears iconGroup1 and iconGroup3 and
 * records checkedId as selectedIconId. A clear, which arrives as -1, changes only the flag.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.belteto.allmystuff.AddEditCategoryActivity;

public final class SecondIconGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final AddEditCategoryActivity activity;

    public SecondIconGroupCheckListener(AddEditCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        AddEditCategoryActivity activity = this.activity;
        if (checkedId != -1 && activity.suppressChecks) {
            activity.suppressChecks = false;
            activity.iconGroup1.clearCheck();
            // The flag is set false again because a listener run by the first clearCheck can set
            // it back to true.
            activity.suppressChecks = false;
            activity.iconGroup3.clearCheck();
            activity.selectedIconId = checkedId;
        }
        activity.suppressChecks = true;
    }
}
