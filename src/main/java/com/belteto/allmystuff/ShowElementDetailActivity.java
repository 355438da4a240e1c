/*
 * Shows one stored element, chosen by an id saved in the shared preferences file, with a
 * collapsing toolbar, two images and a ViewPager2. The observers on the element and element-count
 * LiveData are given this activity and the views they fill. A page-change callback swaps the close
 * button and the add button, and the add button's listener receives the selected element id.
 */
package com.belteto.allmystuff;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.listeners.AddStuffClickListener;
import app.listeners.ElementCountObserver;
import app.listeners.ShowElementBackClickListener;
import app.listeners.ShowElementDetailObserver;
import app.viewmodel.ElementViewModel;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ShowElementDetailActivity extends AppCompatActivity {

    public static final int DEFAULT_ELEMENT = 0;
    public SharedPreferences preferences;
    public int selectedElementId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_element_detail);

        Toolbar toolbar = findViewById(R.id.activity_show_elements_detail_toolbar);
        setSupportActionBar(toolbar);

        CollapsingToolbarLayout appBarLayout = findViewById(R.id.activity_show_elements_detail_collapsing);
        appBarLayout.setTitleEnabled(true);

        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        ImageView elementImage = findViewById(R.id.activity_detail_element_image);
        ImageView elementInsideLook = findViewById(R.id.activity_detail_element_inside_look);

        ViewPager2 elementPager = findViewById(R.id.activity_detail_element_pager);

        FloatingActionButton createStuffElement = findViewById(R.id.add_element_in_container_fab);

        Button closeButton = findViewById(R.id.activity_detail_element_close);

        preferences = getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);

        // If no element id has been saved, DEFAULT_ELEMENT + 1, which is 1, is used.
        int selectedElement = preferences.getInt(getString(R.string.shared_preference_element), DEFAULT_ELEMENT + 1);

        //retrieve the elements
        ElementViewModel elementViewModel = new ViewModelProvider(this).get(ElementViewModel.class);

        // The observer gets the toolbar layout, both images, the pager and the add button, so it
        // has every view it needs to fill the screen from the loaded element.
        elementViewModel.getElement(selectedElement).observe(this, new ShowElementDetailObserver(this, appBarLayout, elementImage, elementInsideLook, elementPager, createStuffElement));
        elementViewModel.getElementCount().observe(this, new ElementCountObserver(this));

        ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

                //on the second page show the add button instead of the close button
                if (position == 1) {
                    // elementInsideLook is hidden on position 1 and shown again on a container's
                    // first page.
                    elementInsideLook.setVisibility(View.GONE);
                    createStuffElement.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.GONE);
                } else {
                    // With no adapter or a single page, the inside-look image keeps its current
                    // visibility. With two or more pages it is shown again on any page other than
                    // 1.
                    if (elementPager.getAdapter() != null && elementPager.getAdapter().getItemCount() > 1) {
                        elementInsideLook.setVisibility(View.VISIBLE);
                    }
                    closeButton.setVisibility(View.VISIBLE);
                    createStuffElement.setVisibility(View.GONE);
                }
            }

        };

        // Registered after the observers are set up; the callback only reads views captured in
        // onCreate.
        elementPager.registerOnPageChangeCallback(onPageChangeCallback);

        closeButton.setOnClickListener(new ShowElementBackClickListener(this));

        // The add button's listener gets the same id that was used to load the element.
        createStuffElement.setOnClickListener(new AddStuffClickListener(this, selectedElement));
    }
}
