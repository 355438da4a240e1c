/*
 * Saves a bitmap delivered by a successful task as a JPEG file. The result is cast to a pair of
 * file name and bitmap. With no name nothing is written, and with no bitmap an empty file is still
 * created. IOExceptions from opening or closing the stream are printed and not rethrown.
 */
package app.listeners;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.core.util.Pair;

import com.belteto.allmystuff.SettingsActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class BitmapSaveListener implements OnSuccessListener {
    public final SettingsActivity activity;

    public BitmapSaveListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        final Activity activity = this.activity;
        Pair pair = (Pair) obj;
        Objects.requireNonNull(activity);
        String fileName = (String) pair.first;
        Bitmap bitmap = (Bitmap) pair.second;
        if (fileName != null) {
            // Writes the bitmap as JPEG into the app's external files folder.
            File file = new File(activity.getExternalFilesDir("AllMyStuff"), fileName);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                if (bitmap != null) {
                    try {
                        // 100 is the maximum JPEG quality. If compression throws, the stream is
                        // closed first and any close error is attached as suppressed before the
                        // original error is rethrown.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    } catch (Throwable compressError) {
                        try {
                            fileOutputStream.close();
                        } catch (Throwable closeError) {
                            compressError.addSuppressed(closeError);
                        }
                        throw compressError;
                    }
                }
                // Normal close, reached after compress returns or when there was no bitmap to
                // compress.
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
