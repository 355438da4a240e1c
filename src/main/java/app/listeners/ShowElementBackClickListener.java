/*
 * Closes the element detail screen when the attached view is tapped by calling finish on the
 * stored ShowElementDetailActivity; the clicked view itself is ignored.
 */
package app.listeners;

import android.view.View;

import com.belteto.allmystuff.ShowElementDetailActivity;

/**
 * Closes the activity on click.
 */
public final class ShowElementBackClickListener implements View.OnClickListener {

    public final ShowElementDetailActivity activity;

    /**
     * Closes the activity.
     */
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public ShowElementBackClickListener(ShowElementDetailActivity activity) {
        this.activity = activity;
    }
}
