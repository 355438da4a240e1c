/*
 * Rebuilds the category grid each time the observed list changes. The shared categories list is
 * refilled, and a new CategoryAdapter is made with the fragment as its click and long-click
 * listener. The fragment's recyclerView is then looked up in root and given a grid layout and that
 * adapter.
 */
package app.ui.home;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.cards.CategoryAdapter;
import app.inventory.model.Category;

import com.belteto.allmystuff.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the categories in a grid, with a last cell (id -10) to add a category; one column per
 * 110 dp of screen width, as the cells of CategoryAdapter are sized.
 */
public final class CategoryListObserver implements Observer<List<Category>> {
    public final CategoryFragment fragment;
    public final ArrayList<Category> categories;
    public final View root;

    public CategoryListObserver(CategoryFragment fragment, ArrayList<Category> categories, View root) {
        this.fragment = fragment;
        this.categories = categories;
        this.root = root;
    }

    @Override
    public void onChanged(List<Category> list) {
        // Clearing first stops earlier rows and the old add cell from piling up when the list is
        // emitted again.
        categories.clear();
        categories.addAll(list);
        categories.add(new Category(-10, fragment.getString(R.string.btn_create_category), "cell_add"));
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // density is truncated to an int of at least 1, so a width of 1080 px at density 2.75
        // gives 1080 / (110 * 2) = 4 columns.
        int columns = metrics.widthPixels / (110 * Math.max(1, (int) metrics.density));
        fragment.adapter = new CategoryAdapter(fragment.getContext(), categories);
        fragment.adapter.clickListener = fragment;
        fragment.adapter.longClickListener = fragment;
        fragment.recyclerView = root.findViewById(R.id.activity_home_categories_recycler);
        fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), columns));
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}
