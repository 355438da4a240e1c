/*
 * Success callback that ignores its result, for tasks that need no follow-up. The stateless
 * INSTANCE can be shared.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SilentSuccessListener implements OnSuccessListener {
   public static final SilentSuccessListener INSTANCE = new SilentSuccessListener();

   @Override
   public final void onSuccess(Object note) {
   }
}
