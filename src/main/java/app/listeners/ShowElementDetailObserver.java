/*
 * Redraws the element detail screen each time its ElementDetails update. The toolbar gets the
 * element's name, and the header image is loaded with a default for containers or plain items. The
 * element id is then stored in the preferences and the pager is rebuilt. Containers get a visible
 * thumbnail that opens the second page, plus a two-page adapter. Plain items hide the thumbnail
 * and the floating button and get a single page.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.cards.SinglePageAdapter;
import app.cards.TwoPageAdapter;
import app.db.relation.ElementDetails;
import com.belteto.allmystuff.R;
import com.belteto.allmystuff.ShowElementDetailActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class ShowElementDetailObserver implements Observer {
    public final ShowElementDetailActivity activity;
    public final CollapsingToolbarLayout toolbarLayout;
    public final ImageView imageView;
    public final ImageView thumbnailView;
    public final ViewPager2 viewPager;
    public final FloatingActionButton floatingButton;

    @Override
    public final void onChanged(Object o) {
        ShowElementDetailActivity activity = this.activity;
        CollapsingToolbarLayout toolbarLayout = this.toolbarLayout;
        ImageView imageView = this.imageView;
        ImageView thumbnailView = this.thumbnailView;
        ViewPager2 viewPager = this.viewPager;
        FloatingActionButton floatingButton = this.floatingButton;
        ElementDetails details = (ElementDetails) o;
        Objects.requireNonNull(activity);
        // Any exception while setting the title is only printed, so the image and pager are still
        // set up.
        try {
            toolbarLayout.setTitle(details.element.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (details.element.isContainer) {
            // If Glide throws SecurityException for the stored URI, the default drawable is loaded
            // instead, so the header still shows an image.
            try {
                Glide.with(activity).load(details.element.imageUri).placeholder(R.drawable.default_container).centerCrop().into(imageView);
            } catch (SecurityException e) {
                Glide.with(activity).load(R.drawable.default_container).placeholder(R.drawable.default_container)
                        .centerCrop().into(imageView);
            }
        } else {
            try {
                Glide.with(activity).load(details.element.imageUri).placeholder(R.drawable.default_stuff).centerCrop().into(imageView);
            } catch (SecurityException e) {
                Glide.with(activity).load(R.drawable.default_stuff).placeholder(R.drawable.default_stuff).centerCrop()
                        .into(imageView);
            }
        }
        // The pages read the shown element from the preferences, which other screens overwrite
        // (a save stores the saved element there), so it is stored again before they are built.
        activity.preferences.edit().putInt(activity.getString(R.string.shared_preference_element), details.element.id).apply();
        if (details.element.isContainer) {
            // The floating button's visibility is left unchanged for containers, so a plain-item
            // update followed by a container update leaves it hidden.
            thumbnailView.setVisibility(View.VISIBLE);
            thumbnailView.setOnClickListener(new ImagePagerClickListener(viewPager, thumbnailView));
            // A new adapter is set on every update, rebuilding the pages after the element id has
            // been stored above.
            viewPager.setAdapter(new TwoPageAdapter(activity));
        } else {
            thumbnailView.setVisibility(View.GONE);
            floatingButton.setVisibility(View.GONE);
            viewPager.setAdapter(new SinglePageAdapter(activity));
        }
    }

    public ShowElementDetailObserver(ShowElementDetailActivity activity, CollapsingToolbarLayout toolbarLayout, ImageView imageView, ImageView thumbnailView, ViewPager2 viewPager, FloatingActionButton floatingButton) {
        this.activity = activity;
        this.toolbarLayout = toolbarLayout;
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
        this.viewPager = viewPager;
        this.floatingButton = floatingButton;
    }
}
