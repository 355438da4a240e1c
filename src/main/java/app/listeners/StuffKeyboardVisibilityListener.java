/*
 * Keeps the stuff edit form usable with the soft keyboard. On each layout pass it measures how
 * much of the root view's height lies outside the visible window frame. When that is over 244
 * pixels, stuffImageView shrinks to 30% over 400 ms and becomes GONE; otherwise it is scaled back
 * to full size and shown.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.ViewHelpers;

import com.belteto.allmystuff.AddEditStuffActivity;

import java.util.Objects;

public final class StuffKeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AddEditStuffActivity activity;
    public final View rootView;

    @Override
    public final void onGlobalLayout() {
        AddEditStuffActivity activity = this.activity;
        View rootView = this.rootView;
        Objects.requireNonNull(activity);
        Rect rect = new Rect();
        // rect gets the visible part of the window, and its height is bottom minus top.
        rootView.getWindowVisibleDisplayFrame(rect);
        // a large gap between root and visible frame means the keyboard is shown
        int heightDiff = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
        if (heightDiff > 0xf4) {
            ViewHelpers.scaleX(activity.stuffImageView, 0.3F, 400L);
            ViewHelpers.scaleY(activity.stuffImageView, 0.3F, 400L);
            // GONE rather than INVISIBLE gives the image's space to the form fields.
            activity.stuffImageView.setVisibility(View.GONE);
        } else {
            // Scaling to 1.0 on each pass undoes any earlier shrink and leaves an unshrunk image
            // as it is.
            ViewHelpers.scaleX(activity.stuffImageView, 1.0F, 400L);
            ViewHelpers.scaleY(activity.stuffImageView, 1.0F, 400L);
            activity.stuffImageView.setVisibility(View.VISIBLE);
        }
    }

    public StuffKeyboardVisibilityListener(AddEditStuffActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }
}
