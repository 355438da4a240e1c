/*
 * Finds Drive folders named "All My Stuff Folder" when called and returns their ids and names.
 */
package app.drive;

import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ListFoldersTask implements Callable<FileList> {
    public final DriveClient client;

    @Override
    public final FileList call() throws IOException {
        // The name must match the one CreateFolderTask uses. The result can hold no folders or
        // several.
        return client.drive.files().list()
                .setQ("mimeType='application/vnd.google-apps.folder' and name='All My Stuff Folder'")
                .setSpaces("drive")
                .setFields("nextPageToken, files(id, name)")
                .execute();
    }

    public ListFoldersTask(DriveClient client) {
        this.client = client;
    }
}
