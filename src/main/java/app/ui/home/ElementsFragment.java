/*
 * Lists every element in the currently selected place and can mix promo items into that list.
 * onCreateView reads the place id from the shared preferences, builds a joined Room query and
 * feeds each result to an ElementCardsObserver together with the empty-state image. insertPromos
 * spreads the held promo items through the shared items list. onItemClick saves the clicked
 * element, then opens the move screen, the element menu or the banner menu depending on which
 * button was tapped.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.cards.ElementAdapter;
import app.inventory.dao.ElementListCallable;
import app.inventory.dao.ElementoDaoImpl;
import app.listeners.ElementsMenuItemListener;
import app.viewmodel.ElementViewModel;
import c.d.b.a.a.a0.b_2;
import c.d.b.a.a.d_2;

import com.belteto.allmystuff.MoveStuffActivity;
import com.belteto.allmystuff.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ElementsFragment extends Fragment implements ElementAdapter.ElementActionListener {

    public RecyclerView recyclerView = null;

    public SharedPreferences preferences;
    public static int defaultPlace = 1;
    public final ArrayList<Object> items = new ArrayList<>();
    public ElementAdapter adapter = null;

    public d_2 promoSource = null;


    public List<b_2> promos = new ArrayList<>();


    /**
     * Public so that FadeAnimationListener can fade this image out, back in and out again.
     */
    public ImageView loaderView;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.activity_home_fragment_all_elements, container, false);

        ImageView emptyView = root.findViewById(R.id.activity_home_elements_empty_view);
        loaderView = root.findViewById(R.id.activity_home_elements_loader);

        preferences = requireActivity().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE",  Context.MODE_PRIVATE);
        // Defaults to place 1 when no place has been chosen yet.
        final int currentPlace = preferences.getInt(getString(R.string.shared_preference_place), 1);

        recyclerView = root.findViewById(R.id.activity_home_elements_recycler);


        recyclerView.setHasFixedSize(true);

        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);


        final ElementViewModel elementViewModel = new ViewModelProvider(this).get(ElementViewModel.class);

        if (elementViewModel.elements == null) {
            elementViewModel.elements = new MutableLiveData<>();
        }
        final ElementoDaoImpl elementDao = (ElementoDaoImpl) elementViewModel.elementDao;
        Objects.requireNonNull(elementDao);
        // Joins each element to its room and each room to its place, keeping elements whose room
        // belongs to the current place. The inner joins drop elements that have no matching room.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM elemento JOIN habitacion ON elemento.id_room = habitacion.id_habitacion JOIN lugares ON habitacion.id_lugar = lugares.id_lugar WHERE habitacion.id_lugar IN (?)", 1);
        query.bindLong(1, currentPlace);
        // Because all four tables are listed, any change to places, rooms, elements or categories
        // re-runs the query and pushes a new list to the observer.
        elementViewModel.elements = elementDao.database.getInvalidationTracker().createLiveData(new String[]{"lugares", "habitacion", "elemento", "categoria"}, true, new ElementListCallable(elementDao, query));
        elementViewModel.elements.observe(getViewLifecycleOwner(), new ElementCardsObserver(this, emptyView));



        return root;
    }

    @Override
    public void onDestroy() {
        // Release the loaded promos
        if (promos != null){
            for (b_2 item : promos){
                item.a();
            }

        }

        super.onDestroy();

    }

    public final void insertPromos(){
        // Returning here also avoids dividing by zero in the increment below; in this case the
        // adapter is not refreshed.
        if (promos.size() <= 0){
            return;
        }
        // Sets the spacing between promo slots. For example, 10 items and 2 promos give 10/2+1 =
        // 6, so promos land at index 3 and then at 9. By then the list has grown to 11, so 9 is
        // still in range.
        final int increment = (items.size() / promos.size()) + 1;
        int position = 3;

        // Lists of three items or fewer get no promos, but the adapter is still notified.
        if( items.size() > 3) {
            for (b_2 item : promos) {
                // Stops once the next slot lies past the end. A slot equal to the current size
                // appends the promo at the end.
                if (position > items.size()) {
                    break;
                }
                items.add(position, item);

                position += increment;
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        final SharedPreferences.Editor editor = requireActivity().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", requireActivity().MODE_PRIVATE).edit();
        // Position 0 records nothing when it holds the promo card. Otherwise every
        // position does.
        if (adapter.getItemViewType(0) == 2) {
            if (position != 0) {
                editor.putInt(getString(R.string.shared_preference_element), adapter.getElementItem(position).element.id);
                editor.putInt(getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 99);
                editor.apply();
            }
        } else {
            editor.putInt(getString(R.string.shared_preference_element), adapter.getElementItem(position).element.id);
            editor.putInt(getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 99);
            editor.apply();
        }

        // The preferences are written before any screen or menu opens. When position 0 holds the
        // promo card, nothing new is saved, so the previously stored element stays.
        if (view.getId() == R.id.element_move_button){
            final Intent intentShowMoveStuffActivity = new Intent(getContext(), MoveStuffActivity.class);
            startActivity(intentShowMoveStuffActivity);
        } else if (view.getId() == R.id.element_edit_button) {
            final PopupMenu popup = new PopupMenu(requireContext(), view);
            popup.setOnMenuItemClickListener(new ElementsMenuItemListener(requireActivity(), editor));
            // Gravity.TOP
            popup.setGravity(Gravity.TOP);
            popup.inflate(R.menu.elements_settings);
            popup.show();
        }
        else if (view.getId() == R.id.promo_edit_button) {
            final PopupMenu popup = new PopupMenu(requireContext(), view);
            // The banner menu gets this fragment and the shared editor, where the element menu
            // gets the activity.
            popup.setOnMenuItemClickListener(new ActionBannerMenuListener(this, editor));
            popup.setGravity(Gravity.TOP);
            popup.inflate(R.menu.banner_settings);
            popup.show();
        }
    }

}
