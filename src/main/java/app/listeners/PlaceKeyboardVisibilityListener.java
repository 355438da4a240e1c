/*
 * Runs on every layout pass of the place edit screen and treats a large gap between the root
 * view's height and the visible window frame as an open soft keyboard. While the gap lasts,
 * placeImage shrinks and is hidden; otherwise it is scaled back and shown.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.ViewHelpers;

import com.belteto.allmystuff.AddEditPlaceActivity;

import java.util.Objects;

public final class PlaceKeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AddEditPlaceActivity activity;
    public final View rootView;

    @Override
    public final void onGlobalLayout() {
        AddEditPlaceActivity addEditPlaceActivity = this.activity;
        View view = this.rootView;
        Objects.requireNonNull(addEditPlaceActivity);
        Rect rect = new Rect();
        // rect receives the part of the window that is still visible, in pixels.
        view.getWindowVisibleDisplayFrame(rect);
        // a large gap between root and visible frame means the keyboard is shown
        if (view.getRootView().getHeight() - (rect.bottom - rect.top) > 244) {
            // Example: a root height of 2000 with a visible frame of 1400 gives a gap of 600,
            // which is over 244, so the image shrinks to 30% over 400 ms.
            ViewHelpers.scaleX(addEditPlaceActivity.placeImage, 0.3f, 400);
            ViewHelpers.scaleY(addEditPlaceActivity.placeImage, 0.3f, 400);
            // View.GONE frees the space. The return skips the restore below.
            addEditPlaceActivity.placeImage.setVisibility(View.GONE);
            return;
        }
        // Because this runs on every layout pass, the image returns to full size once the gap
        // falls to 244 or less.
        ViewHelpers.scaleX(addEditPlaceActivity.placeImage, 1.0f, 400);
        ViewHelpers.scaleY(addEditPlaceActivity.placeImage, 1.0f, 400);
        addEditPlaceActivity.placeImage.setVisibility(View.VISIBLE);
    }

    public PlaceKeyboardVisibilityListener(AddEditPlaceActivity addEditPlaceActivity, View view) {
        this.activity = addEditPlaceActivity;
        this.rootView = view;
    }
}
