/*
 * Fills the container spinner on the add/edit screen each time an observed list of element
 * summaries changes. Display names and the activity's containerIds are built in parallel, so
 * spinner position n maps to containerIds entry n. Position 0 is the "none" hint, mapped to id 0.
 * The element being edited is skipped, and the row matching selectedContainerId is then
 * reselected.
 */
package app.listeners;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import app.inventory.dao.ElementDao;

import com.belteto.allmystuff.AddEditStuffActivity;
import com.belteto.allmystuff.R;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class AddEditContainerSpinnerLoader implements Observer {
    public final AddEditStuffActivity activity;

    public AddEditContainerSpinnerLoader(AddEditStuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        final AddEditStuffActivity activity = this.activity;
        final List<ElementDao.ElementSummary> containerList = (List<ElementDao.ElementSummary>) obj;
        Objects.requireNonNull(activity);
        // The array has room for the hint plus every summary. shown counts filled slots and starts
        // at 1 because slot 0 holds the hint.
        String[] displayList = new String[containerList.size() + 1];
        displayList[0] = activity.getString(R.string.hint_element_container_none);
        activity.containerIds.clear();
        activity.containerIds.add(0);
        int shown = 1;
        for (int i = 0; i < containerList.size(); i++) {
            // An element cannot be its own container.
            if (containerList.get(i).elementId != activity.elementId) {
                displayList[shown++] = containerList.get(i).elementName;
                activity.containerIds.add(containerList.get(i).elementId);
            }
        }
        // Trims the unused tail left when the edited element was skipped. For example, 5 summaries
        // with one skipped leave 5 slots filled out of 6, so the adapter gets no null entries.
        displayList = Arrays.copyOf(displayList, shown);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.support_simple_spinner_dropdown_item, displayList);
        activity.containerSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Scans the parallel id list for selectedContainerId and selects that row. A value of 0
        // selects the "none" row, and with no match setSelection is not called.
        for (int j = 0; j < activity.containerIds.size(); j++) {
            if (activity.containerIds.get(j).intValue() == activity.selectedContainerId) {
                activity.containerSpinner.setSelection(j);
            }
        }
    }
}
