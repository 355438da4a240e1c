/*
 * Logs a failed file query, with its exception, at error level under DEBUG_TAG. The stateless
 * INSTANCE can be shared across tasks.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class QueryFilesFailureListener implements OnFailureListener {
   public static final QueryFilesFailureListener INSTANCE = new QueryFilesFailureListener();

   @Override
   public final void onFailure(Exception exception) {
      Log.e("DEBUG_TAG", "Unable to query files.", exception);
   }
}
