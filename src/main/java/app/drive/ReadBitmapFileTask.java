/*
 * Downloads a Drive image by id when called and returns its Drive name paired with the decoded
 * bitmap.
 */
package app.drive;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class ReadBitmapFileTask implements Callable<Pair<String, Bitmap>> {
    public final String fileId;
    public final DriveClient client;

    @Override
    public final Pair<String, Bitmap> call() throws IOException {
        // The first request fetches only metadata for the name. A second request fetches the
        // content.
        String name = client.drive.files().get(fileId).execute().getName();

        try (InputStream input = client.drive.files().get(fileId).executeMediaAsInputStream()) {
            // decodeStream returns null for data it cannot decode, so the pair can hold a null
            // bitmap.
            Bitmap bmp = BitmapFactory.decodeStream(input);
            Pair<String, Bitmap> pair = new Pair<>(name, bmp);
            return pair;
        }

    }

    public ReadBitmapFileTask(DriveClient client, String fileId) {
        this.client = client;
        this.fileId = fileId;
    }
}
