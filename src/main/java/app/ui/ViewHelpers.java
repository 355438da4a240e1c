package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Shared snippets of the screens: a toast with a message of the app, and the scale animation of a
 * picture.
 */
public final class ViewHelpers {

    public static void showToast(Activity activity, int messageId, Context context, int duration) {
        Toast.makeText(context, activity.getString(messageId), duration).show();
    }

    public static void scaleX(View view, float scale, long duration) {
        view.animate().scaleX(scale).setDuration(duration);
    }

    public static void scaleY(View view, float scale, long duration) {
        view.animate().scaleY(scale).setDuration(duration);
    }
}
