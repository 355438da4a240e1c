/*
 * Supplies TabLayoutMediator with one icon per pager position.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Gives each tab of the home pager its icon: elements, rooms, categories and search.
 */
public final class HomeTabIconStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final HomeActivity activity;

    public HomeTabIconStrategy(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The order is 0 elements, 1 rooms, 2 categories and 3 search; a position of 4 or more
        // throws ArrayIndexOutOfBoundsException, so the pager must have at most four pages.
        final int[] icons = {R.drawable.tab_elements, R.drawable.tab_rooms, R.drawable.tab_categories,
                R.drawable.tab_search};
        tab.setIcon(icons[position]);
    }
}
