/*
 * Shows a nine-page introduction slider built on the AppIntro2 screen, then returns the user to
 * the home screen. onCreate builds each page from a matching title, description and image resource
 * on the primary colour and adds the pages in order. It then requests camera, storage and internet
 * permissions tied to given slides, and sets the indicator, colour transition and swipe options.
 * Done and Skip both open HomeActivity with tabToLoad set to 0, which HomeActivity uses to choose
 * its first tab, and then finish this activity so it is not left under the home screen.
 */
package com.belteto.allmystuff;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntro2Fragment;
import com.github.paolorotolo.appintro.model.SliderPage;
import com.github.paolorotolo.appintro.model.SliderPagerBuilder;

public class HowItWorksActivity extends AppIntro2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each page uses the same number suffix for its title, description and image, so a new
        // page needs all three resources plus its own addSlide call below.
        SliderPage page1 = new SliderPagerBuilder().title(getString(R.string.intro_title_1))
                .description(getString(R.string.intro_description_1)).imageDrawable(R.drawable.slide_1)
                .bgColor(getColor(R.color.colorPrimary)).build();
        SliderPage page2 = new SliderPagerBuilder().title(getString(R.string.intro_title_2))
                .description(getString(R.string.intro_description_2)).imageDrawable(R.drawable.slide_2)
                .bgColor(getColor(R.color.colorPrimary)).build();
        SliderPage page3 = new SliderPagerBuilder().title(getString(R.string.intro_title_3))
                .description(getString(R.string.intro_description_3)).imageDrawable(R.drawable.slide_3)
                .bgColor(getColor(R.color.colorPrimary)).build();
        SliderPage page4 = new SliderPagerBuilder().title(getString(R.string.intro_title_4))
                .description(getString(R.string.intro_description_4)).imageDrawable(R.drawable.slide_4)
                .bgColor(getColor(R.color.colorPrimary)).build();
        SliderPage page5 = new SliderPagerBuilder().title(getString(R.string.intro_title_5))
                .description(getString(R.string.intro_description_5)).imageDrawable(R.drawable.slide_5)
                .bgColor(getColor(R.color.colorPrimary)).build();
        SliderPage page6 = new SliderPagerBuilder().title(getString(R.string.intro_title_6))
                .description(getString(R.string.intro_description_6)).imageDrawable(R.drawable.slide_6)
                .bgColor(getColor(R.color.colorPrimary)).build();
        SliderPage page7 = new SliderPagerBuilder().title(getString(R.string.intro_title_7))
                .description(getString(R.string.intro_description_7)).imageDrawable(R.drawable.slide_7)
                .bgColor(getColor(R.color.colorPrimary)).build();
        SliderPage page8 = new SliderPagerBuilder().title(getString(R.string.intro_title_8))
                .description(getString(R.string.intro_description_8)).imageDrawable(R.drawable.slide_8)
                .bgColor(getColor(R.color.colorPrimary)).build();
        SliderPage page9 = new SliderPagerBuilder().title(getString(R.string.intro_title_9))
                .description(getString(R.string.intro_description_9)).imageDrawable(R.drawable.slide_9)
                .bgColor(getColor(R.color.colorPrimary)).build();

        // Slides are shown in the order they are added, and the slide numbers given to
        // askForPermissions below refer to this order.
        this.addSlide(AppIntro2Fragment.newInstance(page1));

        this.addSlide(AppIntro2Fragment.newInstance(page2));

        this.addSlide(AppIntro2Fragment.newInstance(page3));

        this.addSlide(AppIntro2Fragment.newInstance(page4));

        this.addSlide(AppIntro2Fragment.newInstance(page5));

        this.addSlide(AppIntro2Fragment.newInstance(page6));

        this.addSlide(AppIntro2Fragment.newInstance(page7));

        this.addSlide(AppIntro2Fragment.newInstance(page8));

        this.addSlide(AppIntro2Fragment.newInstance(page9));

        // The second argument is the slide number at which AppIntro asks for the listed
        // permissions, here the fifth of the nine slides.
        this.askForPermissions(new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
        // Internet is requested separately, when the eighth slide is reached.
        this.askForPermissions(new String[]{Manifest.permission.INTERNET}, 8);

        // Set the colors of the selected and unselected dot indicators.
        this.selectedIndicatorColor = getColor(R.color.colorPrimaryDark);
        this.unselectedIndicatorColor = getColor(R.color.design_default_color_surface);
        // setIndicatorColor takes the selected colour first and the unselected one second, read
        // back from the two fields just set.
        this.setIndicatorColor(this.selectedIndicatorColor, this.unselectedIndicatorColor);

        // Always enable or disable the transition feature.
        this.setColorTransitionsEnabled(true);

        // Controls the global behaviour of swipe lock.
        this.setSwipeLock(false);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // The superclass handling runs first, so HomeActivity is started only after it returns.
        super.onDonePressed(currentFragment);

        // When the user hits the Done button to finish the app intro, this method will be called.
        // We go back to the App.
        Intent intent = new Intent(this.getBaseContext(), HomeActivity.class);
        // Tab 0 is also HomeActivity's default when the extra is missing, so this states that
        // choice explicitly.
        intent.putExtra("tabToLoad",0);
        this.startActivity(intent);
        // Close the intro.
        this.finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // Skip follows the same path as Done, so both exits land the user on the first home tab.
        super.onSkipPressed(currentFragment);

        // When the user hits the Skip button to finish the app intro, this method will be called.
        // We go back to the App.
        Intent intent = new Intent(this.getBaseContext(), HomeActivity.class);
        intent.putExtra("tabToLoad",0);
        this.startActivity(intent);
        // Close the intro.
        this.finish();
    }
}
