package app.listeners;

import android.widget.RadioGroup;

import com.belteto.allmystuff.AddEditCategoryActivity;

public final class CategoryRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final AddEditCategoryActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        AddEditCategoryActivity activity = this.activity;
        if (i != -1) {
            // clearing the other groups fires their listeners, so they are muted meanwhile
            if (activity.handleCheckChanges) {
                activity.handleCheckChanges = false;
                activity.firstRadioGroup.clearCheck();
                // Clearing the first group may re-enter this method, which ends by setting the
                // flag true, so it is muted again here.
                activity.handleCheckChanges = false;
                activity.secondRadioGroup.clearCheck();
                activity.selectedRadioId = i;
            }
        }
        activity.handleCheckChanges = true;
    }

    public CategoryRadioListener(AddEditCategoryActivity activity) {
        this.activity = activity;
    }
}
