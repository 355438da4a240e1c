package app.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.belteto.allmystuff.GoProVersionActivity;
import com.belteto.allmystuff.R;

import java.util.Objects;

public final class NoAdsPurchaseListener implements c.b.a.a.b_2 {
    public final GoProVersionActivity activity;

    @Override
    public final void a(c.b.a.a.g billingResult) {
        GoProVersionActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (billingResult == null || billingResult.a != 0) {
            return;
        }
        activity.coffeeButton.setEnabled(false);
        activity.coffeeButton.setVisibility(View.GONE);
        SharedPreferences.Editor editor = activity.getApplicationContext()
                .getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", 0).edit();
        editor.putBoolean(activity.getString(R.string.shared_preference_premium_no_ads), true);
        editor.apply();
    }

    public NoAdsPurchaseListener(GoProVersionActivity activity) {
        this.activity = activity;
    }
}
