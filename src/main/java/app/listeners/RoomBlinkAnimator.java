/*
 * End-of-animation listener that makes the room screen's loader view blink: fade out, fade in,
 * fade out. Each step is durationMs long and is started from the previous step's end.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.belteto.allmystuff.ShowElementsInRoomActivity;

public class RoomBlinkAnimator extends AnimatorListenerAdapter {
    public final ShowElementsInRoomActivity activity;
    public final int durationMs;

    public RoomBlinkAnimator(ShowElementsInRoomActivity activity, int durationMs) {
        this.activity = activity;
        this.durationMs = durationMs;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Total time is three times durationMs; 250 gives 750 ms, after which the view is left
        // invisible.
        activity.loaderView.animate().alpha(0f).setDuration(durationMs).setListener
                (new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        activity.loaderView.animate().alpha(1f).
                                setDuration(durationMs).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Clearing the listener matters because the view's property
                                // animator is shared across animate() calls and would otherwise
                                // call the last listener again.
                                activity.loaderView.animate().alpha(0f).setDuration(durationMs).setListener(null);
                            }
                        });
                    }
                });
    }

}
