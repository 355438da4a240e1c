/*
 * Rebuilds the category spinner from each delivered list of Category. Names go into a new adapter
 * and ids go into activity.categoryIds at the same index. The entry whose id equals
 * activity.categoryId is then selected.
 */
package app.listeners;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import app.inventory.model.Category;
import com.belteto.allmystuff.AddEditStuffActivity;
import com.belteto.allmystuff.R;

import java.util.List;
import java.util.Objects;

/**
 * Observer that populates the category spinner and selects the current category.
 */
public final class CategorySpinnerObserver implements Observer {

    public final AddEditStuffActivity activity;

    /**
     * Observer that populates the category spinner.
     * @param o Categories Livedata
     */
    @Override
    public final void onChanged(Object o) {
        AddEditStuffActivity activity = this.activity;
        List list = (List) o;
        Objects.requireNonNull(activity);
        String[] categoryNames = new String[list.size()];
        int position = 0;
        // categoryIds is cleared so that each id lines up with its name's position; stale ids
        // would shift the index.
        activity.categoryIds.clear();
        for (int index = 0; index < list.size(); index++) {
            categoryNames[index] = ((Category) list.get(index)).name;
            activity.categoryIds.add(Integer.valueOf(((Category) list.get(index)).id));
        }
        ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.support_simple_spinner_dropdown_item, categoryNames);
        activity.categorySpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Every position is checked without stopping early, so with duplicate ids the last match
        // is selected; if no id matches, setSelection is never called.
        for (; position < activity.categoryIds.size(); position++) {
            if (activity.categoryIds.get(position).intValue() == activity.categoryId) {
                activity.categorySpinner.setSelection(position);
            }
        }
    }

    public CategorySpinnerObserver(AddEditStuffActivity activity) {
        this.activity = activity;
    }
}
