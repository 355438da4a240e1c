package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belteto.allmystuff.GoProVersionActivity;
import com.belteto.allmystuff.HomeActivity;

import java.util.Objects;

/**
 * Opens the home screen and closes the activity.
 */
public final class OpenHomeClickListener implements View.OnClickListener {

    public final GoProVersionActivity activity;

    /**
     * Opens the first tab of the home screen and closes the activity.
     */
    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity.getBaseContext(), HomeActivity.class);
        intent.putExtra("tabToLoad", 0);
        activity.startActivity(intent);
        activity.finish();
    }

    public OpenHomeClickListener(GoProVersionActivity activity) {
        this.activity = activity;
    }
}
