package app.listeners;

import android.widget.CompoundButton;

import com.belteto.allmystuff.AddEditStuffActivity;

/**
 * Listener of the "is a container" switch: a container is not put inside another container, so
 * checking the switch sets the container spinner back to "none".
 */
public final class ContainerSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AddEditStuffActivity activity;

    public ContainerSwitchCheckedListener(AddEditStuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && activity.containerSpinner.getCount() > 0) {
            activity.containerSpinner.setSelection(0);
            activity.containerId = 0;
        }
    }
}
