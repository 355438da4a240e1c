/*
 * Shows only the title, description, image and background colour; title and description keep the
 * layout's own colours and fonts, unlike AppIntro, whose slides can also set text colours and
 * typefaces.
 */
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belteto.allmystuff.R;
import com.github.paolorotolo.appintro.model.SliderPage;

/**
 * Stand-in for AppIntro's AppIntro2Fragment (com.github.paolorotolo:appintro 5.x, not served):
 * one slide with a title, an image and a description on its background colour.
 */
public class AppIntro2Fragment extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_DRAWABLE = "drawable";
    private static final String ARG_BG_COLOR = "bg_color";

    public static AppIntro2Fragment newInstance(SliderPage sliderPage) {
        Bundle args = new Bundle();
        args.putCharSequence(ARG_TITLE, sliderPage.getTitle());
        args.putCharSequence(ARG_DESCRIPTION, sliderPage.getDescription());
        args.putInt(ARG_DRAWABLE, sliderPage.getImageDrawable());
        args.putInt(ARG_BG_COLOR, sliderPage.getBgColor());
        AppIntro2Fragment fragment = new AppIntro2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.appintro_fragment_intro2, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.appintro_title)).setText(args.getCharSequence(ARG_TITLE));
        ((TextView) view.findViewById(R.id.appintro_description)).setText(args.getCharSequence(ARG_DESCRIPTION));
        ((ImageView) view.findViewById(R.id.appintro_image)).setImageResource(args.getInt(ARG_DRAWABLE));
        view.setBackgroundColor(getDefaultBackgroundColor());
        return view;
    }

    public int getDefaultBackgroundColor() {
        return requireArguments().getInt(ARG_BG_COLOR);
    }
}
