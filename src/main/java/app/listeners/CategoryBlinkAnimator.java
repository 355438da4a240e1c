/*
 * Once the animation it is attached to ends, this listener blinks the activity's loader view: fade
 * out, fade in, fade out again. Each step lasts durationMs and is started from the previous step's
 * end callback.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.belteto.allmystuff.ShowElementsInCategoryActivity;

public class CategoryBlinkAnimator extends AnimatorListenerAdapter {
    public final ShowElementsInCategoryActivity activity;
    public final int durationMs;

    public CategoryBlinkAnimator(ShowElementsInCategoryActivity activity, int durationMs) {
        this.activity = activity;
        this.durationMs = durationMs;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With durationMs of 300 the blink takes 900 ms and leaves the view fully transparent.
        activity.loaderView.animate().alpha(0f).setDuration(durationMs).setListener
                (new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        activity.loaderView.animate().alpha(1f).
                                setDuration(durationMs).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // A view reuses one property animator, whose listener carries over
                                // to later animate() calls, so it is cleared here to keep this
                                // last step from restarting the chain.
                                activity.loaderView.animate().alpha(0f).setDuration(durationMs).setListener(null);
                            }
                        });
                    }
                });
    }
}
