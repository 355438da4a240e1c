package app.listeners;

import com.belteto.allmystuff.SettingsActivity;

/**
 * Shared success callback that ignores its result and changes no state.
 */
public final class VoidSuccessListener2 implements c.d.b.a.i.d_2 {
    public static final VoidSuccessListener2 instance = new VoidSuccessListener2();

    @Override
    public final void a(Object obj) {
        Void result = (Void) obj;
        int i = SettingsActivity.NO_FLAGS;
    }
}
