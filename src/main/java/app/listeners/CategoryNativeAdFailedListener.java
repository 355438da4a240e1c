package app.listeners;

import android.util.Log;

import com.belteto.allmystuff.ShowElementsInCategoryActivity;

/**
 * Reacts to a failed native ad load.
 */
public class CategoryNativeAdFailedListener extends c.d.b.a.a.c_2 {

    public final ShowElementsInCategoryActivity activity;

    public CategoryNativeAdFailedListener(ShowElementsInCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void s(c.d.b.a.a.m error) {
        // When adLoader.a() is false the list is filled through insertSpacedItems(); otherwise the
        // failure is only logged.
        if (!activity.adLoader.a()) {
            activity.insertSpacedItems();
        } else {
            Log.e("DEBUG_TAG", "The previous native ad failed to load.");
        }
    }
}
