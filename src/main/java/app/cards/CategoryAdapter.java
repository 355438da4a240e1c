package app.cards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.inventory.model.Category;
import app.ui.home.CategoryFragment;
import app.ui.home.CategoryMenuListener;

import androidx.appcompat.widget.PopupMenu;

import com.belteto.allmystuff.AddEditCategoryActivity;
import com.belteto.allmystuff.R;
import com.belteto.allmystuff.ShowElementsInCategoryActivity;

import java.util.ArrayList;

/**
 * Class binds a list of categories to the UI.
 */
public class CategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public CategoryClickListener clickListener;
    public CategoryLongClickListener longClickListener;
    /**
     * Held by reference. Positions from RecyclerView index it directly, so it must not change
     * without the adapter being notified.
     */
    public ArrayList<Category> categories;

    // data is passed into the constructor
    public CategoryAdapter(Context context, ArrayList<Category> categories) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.categories = categories;
    }

    // inflates the row layout from xml when needed
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell uses cell_category. attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.cell_category, parent, false);
        return new CategoryViewHolder(view);
    }

    // binds the data to the view for each row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        Category category = categories.get(position);

        // Get data: category info and photo to display and content description
        categoryHolder.nameView.setText(category.name);
        // category.description holds a drawable name. getIdentifier returns 0 when there is no such
        // drawable, and the icon is then left without an image.
        int id = context.getResources().getIdentifier(category.description, "drawable", context.getPackageName());
        categoryHolder.iconView.setImageResource(id);
        categoryHolder.iconView.setContentDescription(context.getString(R.string.content_category_image, category.name));

        // Set cell size and column number for different screen width
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // density is truncated to an int, so 2.75 becomes 2 and every size below uses whole
        // multiples.
        int density = Math.max(1, (int) metrics.density);
        // Example: 1080 px wide at density 2 gives columns = 1080 / 220 = 4 and a cell width of
        // 270. Removing 3 gaps of 10 px leaves 240.
        int columns = width / (110 * density);
        width = width / columns;
        width = width - ((columns - 1) * 5 * density);

        // The floor applies only when width * density is under 48. The cell then becomes 48 *
        // density pixels. Both branches keep the cell square.
        if (width * density < 48) {
            categoryHolder.container.getLayoutParams().height = 48 * density;
            categoryHolder.container.getLayoutParams().width = 48 * density;
        } else {
            categoryHolder.container.getLayoutParams().height = width;
            categoryHolder.container.getLayoutParams().width = width;
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return categories.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView nameView;
        public ImageView iconView;
        public ConstraintLayout container;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.cell_category_container);
            nameView = itemView.findViewById(R.id.cell_category_name);
            iconView = itemView.findViewById(R.id.cell_category_icon);
            container.setOnClickListener(this);
            container.setOnLongClickListener(this);

        }

        @Override
        // Show list of all elements for selected Category.Id
        public void onClick(View v) {
            CategoryAdapter.CategoryClickListener fragment = CategoryAdapter.this.clickListener;
            if (fragment != null) {
                int adapterPosition = getAdapterPosition();
                // The click listener must be a CategoryFragment, or this cast throws
                // ClassCastException.
                CategoryFragment categoryFragment = (CategoryFragment) fragment;
                FragmentActivity activity = categoryFragment.requireActivity();
                SharedPreferences sharedPreferences = activity.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);

                // Check for "Add Category" filler item
                if (categoryFragment.adapter.categories.get(adapterPosition).id == -10) {
                    SharedPreferences.Editor prefs = sharedPreferences.edit();
                    prefs.putInt(categoryFragment.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 10);
                    prefs.apply();

                    // Go to full detail screen to add new category
                    Intent intent = new Intent(categoryFragment.getContext(), AddEditCategoryActivity.class);
                    categoryFragment.startActivity(intent);
                } else {
                    // Update sp with category id and add/edit flag
                    SharedPreferences.Editor prefs = sharedPreferences.edit();
                    // The category id and the mode are written in one edit, so the next screen
                    // reads both together.
                    prefs.putInt(categoryFragment.getString(R.string.shared_preference_category), categoryFragment.adapter.categories.get(adapterPosition).id);
                    prefs.putInt(categoryFragment.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 99);
                    prefs.apply();

                    // Show card view list of elements in selected category
                    Intent intent = new Intent(categoryFragment.getContext(), ShowElementsInCategoryActivity.class);
                    categoryFragment.startActivity(intent);
                }
            }
        }

        @Override
        // Show pop up menu options for selected Category.Id
        public boolean onLongClick(View v) {
            CategoryAdapter.CategoryLongClickListener fragment = CategoryAdapter.this.longClickListener;
            if (fragment != null) {
                int adapterPosition = getAdapterPosition();
                CategoryFragment categoryFragment = (CategoryFragment) fragment;
                FragmentActivity activity = categoryFragment.requireActivity();
                SharedPreferences sharedPreferences = activity.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);

                // Check if user paid for premium version
                if (sharedPreferences.getBoolean(categoryFragment.getString(R.string.shared_preference_premium), false)) {

                    // Check for "Add Category" filler item
                    if (categoryFragment.adapter.categories.get(adapterPosition).id == -10) {
                        // On the filler cell a long press acts the same as a tap.
                        SharedPreferences.Editor prefs = sharedPreferences.edit();
                        prefs.putInt(categoryFragment.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 10);
                        prefs.apply();

                        // Go to full detail screen to add new category
                        Intent intent = new Intent(categoryFragment.getContext(), AddEditCategoryActivity.class);
                        categoryFragment.startActivity(intent);
                    } else {
                        // Update sp with category id and add/edit flag
                        SharedPreferences.Editor prefs = sharedPreferences.edit();
                        prefs.putInt(categoryFragment.getString(R.string.shared_preference_category), categoryFragment.adapter.categories.get(adapterPosition).id);
                        prefs.putInt(categoryFragment.getString(R.string.shared_preference_add10_edit99_dplace20_dcat30_droom40_ditem50), 99);
                        prefs.apply();

                        // Show pop up menu options for this category
                        PopupMenu popup = new PopupMenu(categoryFragment.requireContext(), v);
                        // The menu handler gets the same editor and position that were just used
                        // to store the category.
                        popup.setOnMenuItemClickListener(new CategoryMenuListener(categoryFragment, prefs, adapterPosition));

                        popup.setGravity(Gravity.TOP);
                        popup.inflate(R.menu.category_settings);
                        popup.show();
                    }
                }
            }
            // Returning true consumes the long press even when nothing was done, so no tap follows
            // it.
            return true;
        }
    }

    /**
     * Marker interface with no methods. onClick casts the holder of this type to CategoryFragment.
     */
    public interface CategoryClickListener {
    }

    /**
     * Marker interface with no methods. onLongClick casts the holder of this type to
     * CategoryFragment.
     */
    public interface CategoryLongClickListener {
    }
}
