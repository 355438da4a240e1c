package app.listeners;

import com.belteto.allmystuff.SettingsActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A shared success callback that ignores the result.
 */
public final class VoidSuccessListener implements OnSuccessListener {
   public static final VoidSuccessListener INSTANCE = new VoidSuccessListener();

   @Override
   public final void onSuccess(Object note) {
      int flags = SettingsActivity.NO_FLAGS;
   }
}
