/*
 * Lists the plain-text files in the app's hidden Drive data folder when called, returning each
 * file's id, name and modified time.
 */
package app.drive;

import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ListAppDataFilesTask implements Callable<FileList> {
    public final DriveClient client;

    @Override
    public final FileList call() throws IOException {
        // Only the first page of results is returned. Callers that need more must follow the
        // nextPageToken in the result.
        return client.drive.files().list()
                .setQ("mimeType='text/plain'")
                .setSpaces("appDataFolder")
                .setFields("nextPageToken, files(id, name, modifiedTime)")
                .execute();
    }

    public ListAppDataFilesTask(DriveClient client) {
        this.client = client;
    }
}
