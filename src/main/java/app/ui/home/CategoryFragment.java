/*
 * Builds the category list screen. It inflates the layout, then passes the root view, an empty
 * list and itself to a CategoryListObserver, which reacts to each category list the
 * CategoryViewModel's LiveData emits. It also stores 1 under the category preference key every
 * time the view is created.
 */
package app.ui.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.CategoryAdapter;
import app.inventory.model.Category;
import app.viewmodel.CategoryViewModel;

import com.belteto.allmystuff.R;

import java.util.ArrayList;

public class CategoryFragment extends Fragment implements CategoryAdapter.CategoryClickListener, CategoryAdapter.CategoryLongClickListener {

    public CategoryAdapter adapter;
    public RecyclerView recyclerView;
    public SharedPreferences preferences;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.activity_home_fragment_category, container, false);

        preferences = requireActivity().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", requireActivity().MODE_PRIVATE);

        final ArrayList<Category> categories = new ArrayList<>();

        final CategoryViewModel categoryViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        // The observer is bound to the view lifecycle, so it stops receiving lists once the view
        // is destroyed, even if the fragment itself lives on.
        categoryViewModel.getCategories().observe(getViewLifecycleOwner(), new CategoryListObserver(this, categories, root));

        final SharedPreferences.Editor editor = preferences.edit();
        // This overwrites any earlier value with 1 on every view creation, and apply() writes it
        // in the background.
        editor.putInt(getString(R.string.shared_preference_category), 1);
        editor.apply();

        return root;
    }

}
