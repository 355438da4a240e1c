package app.ui.home;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.cards.ElementAdapter;
import app.db.relation.ElementDetails;

import com.belteto.allmystuff.R;

import java.util.List;

/**
 * Observer that shows the elements stored in the container of ElementContentsFragment, and how
 * many they are.
 */
public final class ElementContentsObserver implements Observer<List<ElementDetails>> {
    public final ElementContentsFragment fragment;
    public final TextView countView;

    public ElementContentsObserver(ElementContentsFragment fragment, TextView countView) {
        this.fragment = fragment;
        this.countView = countView;
    }

    @Override
    public final void onChanged(List<ElementDetails> list) {
        // The list is rebuilt on every delivery, so a change does not add the rows twice.
        fragment.items.clear();
        fragment.items.addAll(list);
        countView.setText(fragment.getString(R.string.hint_element_container_with_elements, list.size()));
        fragment.adapter = new ElementAdapter(fragment.requireContext(), fragment.items);
        fragment.adapter.listener = fragment;
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}
