/*
 * Gives a ViewPager2 two pages for an element, details and contents. Each is a fresh fragment that
 * FragmentStateAdapter creates on demand, and it keeps their saved state.
 */
package app.cards;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.home.ElementDetailFragment;
import app.ui.home.ElementContentsFragment;

public class TwoPageAdapter extends FragmentStateAdapter {

    public TwoPageAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public Fragment createFragment(int position) {

        // Page 1 shows ElementContentsFragment. Page 0 and any other position get
        // ElementDetailFragment.
        if (position == 1) {
            return new ElementContentsFragment();
        }
        return new ElementDetailFragment();
    }

    @Override
    public int getItemCount() {
        // Must stay in step with createFragment, so only positions 0 and 1 are ever requested.
        return 2;
    }
}
