package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import app.cards.SinglePageAdapter;
import app.cards.TwoPageAdapter;
import app.db.relation.ElementDetails;
import com.belteto.allmystuff.R;
import com.belteto.allmystuff.ShowElementDetailActivity;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class ShowElementDetailObserver implements b.p.r {
    public final ShowElementDetailActivity activity;
    public final CollapsingToolbarLayout toolbarLayout;
    public final ImageView imageView;
    public final ImageView thumbnailView;
    public final ViewPager2 viewPager;
    public final FloatingActionButton floatingButton;

    @Override
    public final void a(Object o) {
        ShowElementDetailActivity activity = this.activity;
        CollapsingToolbarLayout toolbarLayout = this.toolbarLayout;
        ImageView imageView = this.imageView;
        ImageView thumbnailView = this.thumbnailView;
        ViewPager2 viewPager = this.viewPager;
        FloatingActionButton floatingButton = this.floatingButton;
        ElementDetails details = (ElementDetails) o;
        Objects.requireNonNull(activity);
        try {
            toolbarLayout.setTitle(details.element.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (details.element.isContainer) {
            try {
                ((c.c.a.g) ((c.c.a.g) c.c.a.b_2.e(activity).m(details.element.imageUri).j(R.drawable.default_container)).b()).w(imageView);
            } catch (SecurityException e) {
                ((c.c.a.g) ((c.c.a.g) c.c.a.b_2.e(activity).l(R.drawable.default_container).j(R.drawable.default_container))
                        .b()).w(imageView);
            }
        } else {
            try {
                ((c.c.a.g) ((c.c.a.g) c.c.a.b_2.e(activity).m(details.element.imageUri).j(R.drawable.default_stuff)).b()).w(imageView);
            } catch (SecurityException e) {
                ((c.c.a.g) ((c.c.a.g) c.c.a.b_2.e(activity).l(R.drawable.default_stuff).j(R.drawable.default_stuff)).b())
                        .w(imageView);
            }
        }
        if (details.element.isContainer) {
            thumbnailView.setVisibility(View.VISIBLE);
            thumbnailView.setOnClickListener(new ImagePagerClickListener(viewPager, thumbnailView));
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
