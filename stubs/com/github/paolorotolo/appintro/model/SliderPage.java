/*
 * Holds only these four values, where AppIntro's SliderPage also holds title and description
 * colours and typefaces.
 */
package com.github.paolorotolo.appintro.model;

/**
 * Stand-in for AppIntro's SliderPage (com.github.paolorotolo:appintro 5.x, not served): what one
 * slide shows. Built by {@link SliderPagerBuilder}.
 */
public class SliderPage {

    private final CharSequence title;
    private final CharSequence description;
    private final int imageDrawable;
    private final int bgColor;

    SliderPage(CharSequence title, CharSequence description, int imageDrawable, int bgColor) {
        this.title = title;
        this.description = description;
        this.imageDrawable = imageDrawable;
        this.bgColor = bgColor;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getDescription() {
        return description;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public int getBgColor() {
        return bgColor;
    }
}
