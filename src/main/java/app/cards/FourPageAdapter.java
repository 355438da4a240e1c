/*
 * Supplies a ViewPager2 with four home pages, each a newly created fragment. FragmentStateAdapter
 * asks for a page only when it is needed.
 */
package app.cards;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.home.CategoryFragment;
import app.ui.home.ElementsFragment;
import app.ui.home.RoomsFragment;
import app.ui.home.SearchFragment;

public class FourPageAdapter extends FragmentStateAdapter {

    public FourPageAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public Fragment createFragment(int position) {

        // Positions 1 to 3 give rooms, categories and search. Position 0, or any other value,
        // gives the elements page.
        switch (position) {
            case 1:
                return new RoomsFragment();
            case 2:
                return new CategoryFragment();
            case 3:
                return new SearchFragment();
            default:
                return new ElementsFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Must match the cases above, so the pager only requests positions 0 to 3.
        return 4;
    }
}
