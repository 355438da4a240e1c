/*
 * Builds the pager and its dots once, in onPostCreate, from the slides added by then, so a slide
 * added later gets no dot and the pager is never told of it, unlike AppIntro, whose addSlide
 * refreshes its pager.
 */
package com.github.paolorotolo.appintro;

import android.animation.ArgbEvaluator;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.belteto.allmystuff.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AppIntro's AppIntro2 (com.github.paolorotolo:appintro 5.x on androidx, not
 * served): a small working intro. It shows the slides given to addSlide in that order (swipe or
 * Next), with a dot per slide; Skip calls onSkipPressed and Done (on the last slide) calls
 * onDonePressed with the current slide. Permissions asked for a slide are requested when the user
 * moves on from it.
 */
public class AppIntro2 extends AppCompatActivity {

    protected int selectedIndicatorColor = 0xFFFFFFFF;
    protected int unselectedIndicatorColor = 0x80FFFFFF;

    private final List<Fragment> slides = new ArrayList<>();
    // Permissions to request on leaving a slide, by slide number (1 is the first slide).
    private final Map<Integer, String[]> permissions = new HashMap<>();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private boolean colorTransitionsEnabled;
    private int currentPosition;
    private ViewPager2 pager;
    private LinearLayout indicator;
    private View skipButton;
    private View nextButton;
    private View doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appintro_intro_layout2);
        pager = findViewById(R.id.appintro_view_pager);
        indicator = findViewById(R.id.appintro_indicator);
        skipButton = findViewById(R.id.appintro_skip);
        nextButton = findViewById(R.id.appintro_next);
        doneButton = findViewById(R.id.appintro_done);
        skipButton.setOnClickListener(view -> onSkipPressed(slides.get(pager.getCurrentItem())));
        nextButton.setOnClickListener(view -> pager.setCurrentItem(pager.getCurrentItem() + 1));
        doneButton.setOnClickListener(view -> onDonePressed(slides.get(pager.getCurrentItem())));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The subclass adds its slides in onCreate, so the pager is filled once onCreate is over.
        // Every slide stays loaded, so each given fragment is shown as it is.
        pager.setOffscreenPageLimit(Math.max(1, slides.size()));
        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return slides.get(position);
            }

            @Override
            public int getItemCount() {
                return slides.size();
            }
        });
        for (int i = 0; i < slides.size(); i++) {
            View dot = new View(this);
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            indicator.addView(dot, params);
        }
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (colorTransitionsEnabled && position + 1 < slides.size()) {
                    int color = (Integer) argbEvaluator.evaluate(positionOffset,
                            backgroundColor(position), backgroundColor(position + 1));
                    paint(position, color);
                    paint(position + 1, color);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position > currentPosition) {
                    String[] asked = permissions.remove(currentPosition + 1);
                    if (asked != null) {
                        ActivityCompat.requestPermissions(AppIntro2.this, asked, 1);
                    }
                }
                currentPosition = position;
                showControls(position);
            }
        });
        showControls(pager.getCurrentItem());
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
    }

    public void askForPermissions(String[] permissions, int slidesNumber) {
        this.permissions.put(slidesNumber, permissions);
    }

    public void setIndicatorColor(int selectedIndicatorColor, int unselectedIndicatorColor) {
        this.selectedIndicatorColor = selectedIndicatorColor;
        this.unselectedIndicatorColor = unselectedIndicatorColor;
        if (pager.getAdapter() != null) {
            showControls(pager.getCurrentItem());
        }
    }

    public void setColorTransitionsEnabled(boolean colorTransitionsEnabled) {
        this.colorTransitionsEnabled = colorTransitionsEnabled;
    }

    public void setSwipeLock(boolean lock) {
        pager.setUserInputEnabled(!lock);
    }

    /** Called when Done is pressed on the last slide. */
    public void onDonePressed(Fragment currentFragment) {
    }

    /** Called when Skip is pressed. */
    public void onSkipPressed(Fragment currentFragment) {
    }

    private void showControls(int position) {
        boolean last = position == slides.size() - 1;
        skipButton.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((GradientDrawable) indicator.getChildAt(i).getBackground())
                    .setColor(i == position ? selectedIndicatorColor : unselectedIndicatorColor);
        }
    }

    private int backgroundColor(int position) {
        Fragment slide = slides.get(position);
        return slide instanceof AppIntro2Fragment ? ((AppIntro2Fragment) slide).getDefaultBackgroundColor() : 0;
    }

    private void paint(int position, int color) {
        View view = slides.get(position).getView();
        if (view != null && slides.get(position) instanceof AppIntro2Fragment) {
            view.setBackgroundColor(color);
        }
    }
}
