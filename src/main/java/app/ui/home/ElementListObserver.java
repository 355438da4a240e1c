package app.ui.home;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.cards.ElementAdapter;
import app.db.relation.ElementDetails;

import com.belteto.allmystuff.R;

import java.util.List;
import java.util.Objects;

/**
 * Observer that shows the elements stored in the container of ElementDetailFragment2, and how
 * many they are.
 */
public final class ElementListObserver implements Observer {
    public final ElementDetailFragment2 fragment;
    public final TextView countView;

    public ElementListObserver(ElementDetailFragment2 fragment, TextView countView) {
        this.fragment = fragment;
        this.countView = countView;
    }

    @Override
    public final void onChanged(Object obj) {
        final ElementDetailFragment2 fragment = this.fragment;
        final List<ElementDetails> list = (List<ElementDetails>) obj;
        Objects.requireNonNull(fragment);
        // The list is rebuilt on every delivery, so a change does not add the rows twice.
        fragment.items.clear();
        fragment.items.addAll(list);
        countView.setText(fragment.getString(R.string.hint_element_container_with_elements, list.size()));
        fragment.adapter = new ElementAdapter(fragment.requireContext(), fragment.items);
        fragment.adapter.listener = fragment;
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}
