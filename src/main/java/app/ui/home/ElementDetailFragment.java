/*
 * Shows one element's stored data in nine text views. onCreateView binds the views, reads the
 * element id saved in preferences and observes that element's details; onChanged then fills the
 * views on each delivery. The views must be bound before the observation starts, since onChanged
 * writes to them. Relations that are absent leave their views untouched.
 */
package app.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.db.relation.ElementDetails;
import app.viewmodel.ElementViewModel;

import com.belteto.allmystuff.R;

/**
 * First page of the element detail: the data of the element stored in preferences.
 */
public class ElementDetailFragment extends Fragment implements Observer<ElementDetails> {

    /**
     * These are bound in onCreateView and written only in onChanged, so they always refer to the
     * views of the current view hierarchy.
     */
    public TextView descriptionView, trendView, seriesView, amountView, valueView, categoryView,
            locationView, sizeView, contentView;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.activity_show_element_detail_fragment_data, container, false);
        descriptionView = root.findViewById(R.id.detail_element_description);
        trendView = root.findViewById(R.id.detail_element_trend);
        seriesView = root.findViewById(R.id.detail_element_series);
        amountView = root.findViewById(R.id.detail_element_amount);
        valueView = root.findViewById(R.id.detail_element_value);
        categoryView = root.findViewById(R.id.detail_element_category);
        locationView = root.findViewById(R.id.detail_element_location);
        sizeView = root.findViewById(R.id.detail_element_size);
        contentView = root.findViewById(R.id.detail_element_content);

        final SharedPreferences preferences = requireActivity().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        // Element 1 is used when no element has been stored yet, as in ElementContentsFragment.
        final int currentElement = preferences.getInt(getString(R.string.shared_preference_element), 1);

        final ElementViewModel elementViewModel = new ViewModelProvider(this).get(ElementViewModel.class);
        // The observation uses the view's lifecycle owner, so deliveries stop once the view is
        // destroyed, and a recreated view observes afresh.
        elementViewModel.getElement(currentElement).observe(getViewLifecycleOwner(), this);
        return root;
    }

    @Override
    public void onChanged(ElementDetails details) {
        // A null delivery leaves every view as it is.
        if (details == null) {
            return;
        }
        // Preferences are read on each delivery, so a changed price setting shows on the next
        // change of the element.
        final SharedPreferences preferences = requireActivity().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        descriptionView.setText(details.element.description);
        trendView.setText(getString(R.string.txt_detail_element_trend, details.element.brand));
        seriesView.setText(getString(R.string.txt_detail_element_series, details.element.serial));
        amountView.setText(getString(R.string.txt_card_query_data_element_quantity, details.element.quantity));
        // Prices show unless the flag was stored as false, as on the cards.
        if (preferences.getBoolean(getString(R.string.shared_preference_show_price), true)) {
            valueView.setText(getString(R.string.txt_card_query_hint_data_element_value, details.element.price));
        } else {
            // With prices hidden, the value view gets a single space.
            valueView.setText(" ");
        }
        // Without a category, or without both a room and a place, the matching view keeps its
        // earlier text.
        if (details.category != null) {
            categoryView.setText(getString(R.string.txt_detail_element_category, details.category.name));
        }
        if (details.roomWithPlace != null && details.roomWithPlace.room != null && details.roomWithPlace.place != null) {
            locationView.setText(getString(R.string.txt_detail_element_location, details.roomWithPlace.room.name, details.roomWithPlace.place.name));
        }
        sizeView.setText(getString(R.string.txt_detail_element_size, details.element.size, details.element.age));
        // Containers are checked first, so a container's own containerId is never shown. A
        // container shows how many elements it holds, for example one for a box that holds a
        // single pen. An element with a nonzero containerId shows its container's name, and any
        // other element clears the view.
        if (details.element.isContainer) {
            contentView.setText(getString(R.string.hint_element_container_with_elements, details.containedIds.size()));
        } else if (details.element.containerId != 0) {
            contentView.setText(getString(R.string.hint_element_contained_in, details.containerName));
        } else {
            contentView.setText("");
        }
    }
}
