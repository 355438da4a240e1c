/*
 * Runs on every global layout of the room edit screen. It compares the root view's height with the
 * visible window frame to tell whether the soft keyboard covers part of the window, then shrinks
 * and hides roomImage while it does and restores it otherwise.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.ViewHelpers;

import com.belteto.allmystuff.AddEditRoomActivity;

import java.util.Objects;

public final class RoomKeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AddEditRoomActivity activity;
    public final View rootView;

    @Override
    public final void onGlobalLayout() {
        AddEditRoomActivity activity = this.activity;
        View rootView = this.rootView;
        // Throws NullPointerException at once if the listener was built without an activity.
        Objects.requireNonNull(activity);
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int heightDiff = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
        // 0xf4 is 244 pixels. Example: a root of 2200 and a frame of 1300 leave 900, so the image
        // is hidden; a gap of 100 keeps it shown.
        if (heightDiff > 0xf4) {
            ViewHelpers.scaleX(activity.roomImage, 0.3F, 400L);
            ViewHelpers.scaleY(activity.roomImage, 0.3F, 400L);
            activity.roomImage.setVisibility(View.GONE);
        } else {
            ViewHelpers.scaleX(activity.roomImage, 1.0F, 400L);
            ViewHelpers.scaleY(activity.roomImage, 1.0F, 400L);
            activity.roomImage.setVisibility(View.VISIBLE);
        }
    }

    public RoomKeyboardVisibilityListener(AddEditRoomActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }
}
