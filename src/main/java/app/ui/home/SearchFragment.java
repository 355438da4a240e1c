/*
 * Runs a name search over every element and shows the results with the card observer of
 * ElementsFragment, whose fields are filled in onCreateView. Each text change drops the
 * observation of the previous query and observes a new one, so only the latest text feeds the
 * list.
 */
package app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.room.RoomSQLiteQuery;

import app.db.relation.ElementDetails;
import app.inventory.dao.ElementDetailsListQuery;
import app.inventory.dao.ElementoDaoImpl;
import app.viewmodel.ElementViewModel;

import com.belteto.allmystuff.R;

import java.util.List;

/**
 * Search tab: lists the elements of every place whose name holds the typed text, as cards that act
 * as those of ElementsFragment.
 */
public class SearchFragment extends ElementsFragment implements TextWatcher {

    public ImageView emptyView;
    public LiveData<List<ElementDetails>> results;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.activity_home_fragment_search, container, false);

        emptyView = root.findViewById(R.id.activity_home_search_empty_view);
        loaderView = root.findViewById(R.id.activity_home_search_loader);
        preferences = requireActivity().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);

        recyclerView = root.findViewById(R.id.activity_home_search_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        EditText queryView = root.findViewById(R.id.activity_home_search_query);
        queryView.addTextChangedListener(this);
        // This runs once with the current text, so the list is filled before any typing.
        afterTextChanged(queryView.getText());

        return root;
    }

    /**
     * Only afterTextChanged acts; the other two TextWatcher callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * Replaces the observed results by those of the new text; an empty text lists every element.
     */
    @Override
    public void afterTextChanged(Editable text) {
        // Without removing the previous observers, an older query could still deliver and
        // overwrite the newer results.
        if (results != null) {
            results.removeObservers(getViewLifecycleOwner());
        }
        final ElementViewModel elementViewModel = new ViewModelProvider(this).get(ElementViewModel.class);
        final ElementoDaoImpl elementDao = (ElementoDaoImpl) elementViewModel.elementDao;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM elemento WHERE nombre_elemento LIKE ?", 1);
        // The text is wrapped in % on both sides, so typing pen binds %pen% and matches Pencil.
        // SQLite's LIKE ignores ASCII case, and a typed % or _ acts as a wildcard.
        query.bindString(1, "%" + text + "%");
        // The results refresh whenever any of the four listed tables changes.
        results = elementDao.database.getInvalidationTracker().createLiveData(new String[]{"lugares", "habitacion", "elemento", "categoria"}, true, new ElementDetailsListQuery(elementDao, query));
        results.observe(getViewLifecycleOwner(), new ElementCardsObserver(this, emptyView));
    }
}
