package app.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs three chained fades on fragment.loaderView after the listened animation ends, each lasting
 * fadeDuration ms. With 300 the chain takes 900 ms, ending fully transparent.
 */
public class FadeAnimationListener  extends AnimatorListenerAdapter {
    public final int fadeDuration;
    public final ElementsFragment fragment;
    public FadeAnimationListener(ElementsFragment aFragment, final int aFadeDuration) {
        fragment = aFragment;
        fadeDuration = aFadeDuration;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Fade the loader out, back in and out again
        fragment.loaderView.animate().alpha(0f).setDuration(fadeDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fragment.loaderView.animate().alpha(1f).setDuration(fadeDuration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The last step drops the listener, so the chain stops here with the loader
                        // hidden.
                        fragment.loaderView.animate().alpha(0f).setDuration(fadeDuration).setListener(null);
                    }
                });
            }
        });;
    }

}
