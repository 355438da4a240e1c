package app.listeners;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import app.inventory.dao.ElementDao;

import com.belteto.allmystuff.AddEditStuffActivity;
import com.belteto.allmystuff.R;

import java.util.List;
import java.util.Objects;

/**
 * Observer that fills the container spinner of the add screen with the containers of the place,
 * after a "none" entry, and selects the container the new element goes into.
 */
public final class AddContainerSpinnerObserver implements Observer {
    public final AddEditStuffActivity activity;

    public AddContainerSpinnerObserver(AddEditStuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        final AddEditStuffActivity activity = this.activity;
        final List<ElementDao.ElementSummary> containerList = (List<ElementDao.ElementSummary>) obj;
        Objects.requireNonNull(activity);
        // Position 0 is "none", paired with id 0 in containerIds.
        String[] displayList = new String[containerList.size() + 1];
        displayList[0] = activity.getString(R.string.hint_element_container_none);
        activity.containerIds.clear();
        activity.containerIds.add(0);
        for (int i = 0; i < containerList.size(); i++) {
            displayList[i + 1] = containerList.get(i).elementName;
            activity.containerIds.add(containerList.get(i).elementId);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.support_simple_spinner_dropdown_item, displayList);
        activity.containerSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // containerId holds the container picked before the screen opened, 0 for none.
        for (int j = 0; j < activity.containerIds.size(); j++) {
            if (activity.containerIds.get(j).intValue() == activity.containerId) {
                activity.containerSpinner.setSelection(j);
            }
        }
    }
}
