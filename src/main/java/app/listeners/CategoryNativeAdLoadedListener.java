/*
 * Appends each loaded native ad to the activity's nativeAds and calls insertSpacedItems whenever
 * adLoader.a() returns false.
 */
package app.listeners;

import com.belteto.allmystuff.ShowElementsInCategoryActivity;

public final class CategoryNativeAdLoadedListener implements c.d.b.a.a.a0.b_2.c_2 {
    public final ShowElementsInCategoryActivity activity;

    public CategoryNativeAdLoadedListener(ShowElementsInCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.d.b.a.a.a0.b_2 elementItem) {
        final ShowElementsInCategoryActivity activity = this.activity;
        // Ads are kept in arrival order; ElementListObserver empties this list before it builds a
        // new loader.
        activity.nativeAds.add(elementItem);
        if (!activity.adLoader.a()) {
            activity.insertSpacedItems();
        }
    }
}
