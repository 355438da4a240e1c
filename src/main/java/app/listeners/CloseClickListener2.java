package app.listeners;

import android.view.View;

import com.belteto.allmystuff.TermsActivity;

public final class CloseClickListener2 implements View.OnClickListener {
    public final TermsActivity activity;

    public CloseClickListener2(final TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Any click finishes TermsActivity, with no result set first.
        activity.finish();
    }
}
