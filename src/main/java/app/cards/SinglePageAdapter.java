/*
 * Gives a ViewPager2 exactly one page, a new ElementDetailFragment, whatever position is
 * requested.
 */
package app.cards;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.home.ElementDetailFragment;

public class SinglePageAdapter extends FragmentStateAdapter {

    public SinglePageAdapter(FragmentActivity fa) {
        super(fa);
    }

    @Override
    public Fragment createFragment(int position) {
        return new ElementDetailFragment();
    }

    @Override
    public int getItemCount() {
        // With one page, the pager has nothing to swipe to.
        return 1;
    }
}
