/*
 * Runs after a first animation ends and chains two more fades, each over
 * activity.animationDuration. loaderStuff2 is shown and faded to full alpha, then loaderStuff3 the
 * same way. When the last fade ends, HomeActivity is opened with tabToLoad 0 and MainActivity
 * finishes, unless it is already finishing.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.View;

import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.MainActivity;

public class FadeInHomeAnimatorListener extends AnimatorListenerAdapter {

    public final MainActivity activity;

    public FadeInHomeAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view is made visible before its alpha animates, because a fade on an invisible or
        // gone view would not be seen.
        activity.loaderStuff2.setVisibility(View.VISIBLE);
        activity.loaderStuff2.animate().alpha(1).setDuration(activity.animationDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.loaderStuff3.setVisibility(View.VISIBLE);
                activity.loaderStuff3.animate().alpha(1).setDuration(activity.animationDuration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // On a first run the loader already handed on to the intro.
                        if (activity.isFinishing()) {
                            return;
                        }
                        Intent intent = new Intent(activity.getBaseContext(), HomeActivity.class);
                        intent.putExtra("tabToLoad", 0);
                        activity.startActivity(intent);
                        // finish() removes MainActivity from the back stack, so Back from the home
                        // screen does not return to the loader.
                        activity.finish();
                    }
                });
            }
        });
    }
}
