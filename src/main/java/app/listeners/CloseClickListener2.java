package app.listeners;

import android.view.View;

import android.app.Activity;

public final class CloseClickListener2 implements View.OnClickListener {
    public final Activity activity;

    public CloseClickListener2(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Any click finishes the activity (TermsActivity or PrivacyActivity), with no result set first.
        activity.finish();
    }
}
