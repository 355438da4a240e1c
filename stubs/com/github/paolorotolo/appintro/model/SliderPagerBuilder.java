/*
 * Offers setters for these four values only, without AppIntro's colour and typeface setters.
 */
package com.github.paolorotolo.appintro.model;

/**
 * Stand-in for AppIntro's SliderPagerBuilder (com.github.paolorotolo:appintro 5.x, not served).
 */
public class SliderPagerBuilder {

    private CharSequence title;
    private CharSequence description;
    private int imageDrawable;
    private int bgColor;

    public SliderPagerBuilder title(CharSequence title) {
        this.title = title;
        return this;
    }

    public SliderPagerBuilder description(CharSequence description) {
        this.description = description;
        return this;
    }

    public SliderPagerBuilder imageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
        return this;
    }

    public SliderPagerBuilder bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public SliderPage build() {
        return new SliderPage(title, description, imageDrawable, bgColor);
    }
}
