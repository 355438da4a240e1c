package app.listeners;

import com.belteto.allmystuff.SettingsActivity;

/**
 * A shared success callback that ignores the result.
 */
public final class VoidSuccessListener implements c.d.b.a.i.d_2 {
   public static final VoidSuccessListener INSTANCE = new VoidSuccessListener();

   @Override
   public final void a(Object note) {
      int flags = SettingsActivity.NO_FLAGS;
   }
}
