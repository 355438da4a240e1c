package app.listeners;

import android.net.Uri;

import androidx.lifecycle.Observer;

import app.inventory.model.Element;

import com.belteto.allmystuff.AddEditStuffActivity;
import com.belteto.allmystuff.R;
import com.bumptech.glide.Glide;

import java.util.Objects;

/**
 * Observer that fills the edit form with the loaded element. Its photo becomes savedImageUri, so
 * an update without a new pick keeps it; imageUri, which back and Up delete, is left alone.
 */
public final class EditStuffDataObserver implements Observer {
    public final AddEditStuffActivity activity;

    public EditStuffDataObserver(AddEditStuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        final AddEditStuffActivity activity = this.activity;
        final Element element = (Element) obj;
        Objects.requireNonNull(activity);
        // The row is gone, e.g. deleted meanwhile: the form keeps what it shows.
        if (element == null) {
            return;
        }
        activity.nameInput.setText(element.name);
        activity.descriptionInput.setText(element.description);
        activity.trendInput.setText(element.brand);
        activity.seriesInput.setText(element.serial);
        activity.valueInput.setText(String.valueOf(element.price));
        activity.quantity = element.quantity;
        activity.quantityText.setText(String.valueOf(element.quantity));
        activity.size = element.size;
        activity.sizeSeekBar.setProgress(element.size);
        activity.age = element.age;
        activity.ageSeekBar.setProgress(element.age);
        activity.roomId = element.roomId;
        activity.categoryId = element.categoryId;
        activity.containerId = element.containerId;
        // For a container this is its own id: onClick then re-parents its contents if it stops
        // being one. Otherwise it is the container it sits in, selected in the spinner.
        activity.selectedContainerId = element.isContainer ? element.id : element.containerId;
        activity.isContainerSwitch.setChecked(element.isContainer);
        if (element.imageUri != null) {
            activity.savedImageUri = Uri.parse(element.imageUri);
        }
        try {
            Glide.with(activity).load(activity.savedImageUri).placeholder(R.drawable.default_stuff)
                    .centerCrop()
                    .into(activity.stuffImageView);
        } catch (SecurityException e) {
            Glide.with(activity).load(R.drawable.default_stuff).placeholder(R.drawable.default_stuff)
                    .centerCrop()
                    .into(activity.stuffImageView);
        }
        // The spinners may have been filled before the element arrived: select its entries here too.
        for (int j = 0; j < activity.roomIds.size(); j++) {
            if (activity.roomIds.get(j).intValue() == activity.roomId) {
                activity.roomSpinner.setSelection(j);
            }
        }
        for (int j = 0; j < activity.categoryIds.size(); j++) {
            if (activity.categoryIds.get(j).intValue() == activity.categoryId) {
                activity.categorySpinner.setSelection(j);
            }
        }
        for (int j = 0; j < activity.containerIds.size(); j++) {
            if (activity.containerIds.get(j).intValue() == activity.selectedContainerId) {
                activity.containerSpinner.setSelection(j);
            }
        }
    }
}
