/*
 * Shows the elements stored inside the element whose id is saved in the shared preferences,
 * together with their count. onCreateView builds a Room LiveData query over that container id and
 * passes each result to an ElementContentsObserver along with the count text view. onItemClick
 * saves the clicked element as the current one, then either opens MoveStuffActivity or shows the
 * element settings menu.
 */
package app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import app.cards.ElementAdapter;
import app.inventory.dao.ContainerElementsCallable;
import app.inventory.dao.ElementoDaoImpl;
import app.listeners.ElementsMenuItemListener;
import app.viewmodel.ElementViewModel;

import com.belteto.allmystuff.MoveStuffActivity;
import com.belteto.allmystuff.R;

import java.util.ArrayList;
import java.util.Objects;

public class ElementContentsFragment extends Fragment implements ElementAdapter.ElementActionListener{

    public final ArrayList<Object> items = new ArrayList<>();
    public ElementAdapter adapter;
    public RecyclerView recyclerView;



    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.activity_show_element_detail_fragment_inside, container, false);
        TextView containedItemsNumberTextView = root.findViewById(R.id.activity_detail_element_contains_count);

        final SharedPreferences preferences = requireActivity().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);

        // Falls back to id 1 when no element has been saved yet.
        final int currentElement = preferences.getInt(getString(R.string.shared_preference_element), 1);

        final ElementViewModel elementViewModel = new ViewModelProvider(this).get(ElementViewModel.class);
        if (elementViewModel.elements == null) {
            elementViewModel.elements = new MutableLiveData<>();
        }
        final ElementoDaoImpl elementDao = (ElementoDaoImpl) elementViewModel.elementDao;
        Objects.requireNonNull(elementDao);
        // Selects the rows whose id_container equals the saved element id, that is, the elements
        // stored inside it. The single IN (?) argument acts as an equality test, and acquire's
        // second argument must match the one placeholder.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM elemento WHERE elemento.id_container IN (?)", 1);
        query.bindLong(1, currentElement);
        // The LiveData re-runs the callable whenever any of the four listed tables changes, so the
        // list refreshes after moves or edits; true runs the query in a transaction.
        elementViewModel.elements = elementDao.database.getInvalidationTracker().createLiveData(new String[]{"lugares", "habitacion", "elemento", "categoria"}, true, new ContainerElementsCallable(elementDao, query));
        elementViewModel.elements.observe(getViewLifecycleOwner(), new ElementContentsObserver(this, containedItemsNumberTextView));


        recyclerView = root.findViewById(R.id.activity_detail_element_contains_recycler);
        recyclerView.setHasFixedSize(true);

        // A grid with one column lays the cards out as a plain vertical list.
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);



        return root;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Save the clicked element
        final SharedPreferences preferences = requireActivity().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", requireActivity().MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        // Needs adapter to be set before any click arrives; position indexes the adapter's items.
        editor.putInt(getString(R.string.shared_preference_element), adapter.getElementItem(position).element.id);
        editor.putInt(getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 99);

        editor.apply();



        // The editor handed to the menu listener is the same one already applied here, so the
        // listener can put further values into the same preferences file.
        if (view.getId() == R.id.element_move_button){

            final Intent intentShowMoveStuffActivity = new Intent(requireContext(), MoveStuffActivity.class);
            startActivity(intentShowMoveStuffActivity);
        }
        else {

            final PopupMenu popup = new PopupMenu(requireContext(), view);
            popup.setOnMenuItemClickListener(new ElementsMenuItemListener(requireActivity(), editor));
            // Gravity.TOP
            popup.setGravity(Gravity.TOP);
            popup.inflate(R.menu.elements_settings);
            popup.show();
        }
    }


}
