/*
 * Reveals the second page of a pager when a thumbnail is tapped: moves the ViewPager2 to index 1
 * and removes the tapped ImageView from the layout with GONE.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

public final class ImagePagerClickListener implements View.OnClickListener {
    public final ViewPager2 pager;
    public final ImageView imageView;

    @Override
    public final void onClick(View view) {
        ViewPager2 pager = this.pager;
        ImageView imageView = this.imageView;
        pager.setCurrentItem(1);
        imageView.setVisibility(View.GONE);
    }

    public ImagePagerClickListener(ViewPager2 pager, ImageView imageView) {
        this.pager = pager;
        this.imageView = imageView;
    }
}
