/*
 * A shared, stateless success listener whose onSuccess ignores its argument and does nothing.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ImageUploadSuccessListener implements OnSuccessListener {
   public static final ImageUploadSuccessListener INSTANCE = new ImageUploadSuccessListener();

   @Override
   public final void onSuccess(Object note) {
   }
}
