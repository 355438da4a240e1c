package app.listeners;

import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Shared success callback that ignores its result and changes no state.
 */
public final class VoidSuccessListener2 implements OnSuccessListener {
    public static final VoidSuccessListener2 instance = new VoidSuccessListener2();

    @Override
    public final void onSuccess(Object obj) {
        Void result = (Void) obj;
        int i = SettingsActivity.NO_FLAGS;
    }
}
