package app.listeners;

import android.view.View;

import android.app.Activity;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final Activity activity;

    public CloseActivityClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Any click finishes the activity (TermsActivity or PrivacyActivity), with no result set first.
        activity.finish();
    }
}
