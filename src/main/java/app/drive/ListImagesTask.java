/*
 * Lists JPEG files inside one Drive folder when called, returning their ids and names.
 */
package app.drive;

import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ListImagesTask implements Callable<FileList> {
    public final String folderId;
    public final DriveClient client;

    @Override
    public final FileList call() throws IOException {
        // The folder id goes between single quotes. Only direct children match; subfolders are not
        // searched.
        return client.drive.files().list()
                .setQ("mimeType='image/jpeg' and '" + folderId + "' in parents")
                .setFields("nextPageToken, files(id, name)")
                .setSpaces("drive")
                .execute();
    }

    public ListImagesTask(DriveClient client, String folderId) {
        this.client = client;
        this.folderId = folderId;
    }
}
