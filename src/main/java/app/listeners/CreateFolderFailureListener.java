package app.listeners;

import android.util.Log;

import com.belteto.allmystuff.SettingsActivity;

/**
 * A shared failure callback that only logs the error; the user is not told.
 */
public final class CreateFolderFailureListener implements c.d.b.a.i.c_2 {
   public static final CreateFolderFailureListener INSTANCE = new CreateFolderFailureListener();

   @Override
   public final void a(Exception exception) {
      int flags = SettingsActivity.NO_FLAGS;
      Log.e("DEBUG_TAG", "Couldn't create folder.", exception);
   }
}
