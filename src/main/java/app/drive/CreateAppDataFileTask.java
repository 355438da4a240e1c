/*
 * Creates an empty plain-text file with the given name in the app's hidden Drive data folder when
 * called. It returns the new file's id, or throws IOException on failure.
 */
package app.drive;

import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class CreateAppDataFileTask implements Callable<String> {
    public final DriveClient client;
    public final String fileName;

    @Override
    public final String call() throws IOException {
        // "appDataFolder" is the Drive API alias for the app's private data folder. Only metadata
        // is sent, so the file starts empty.
        File metadata = new File().setParents(Collections.singletonList("appDataFolder")).setMimeType("text/plain")
                .setName(fileName);
        File created = client.drive.files().create(metadata).setFields("id, parents").execute();
        // Turns a missing response into an IOException, so callers handle a single kind of
        // failure.
        if (created == null) {
            throw new IOException("Null result when requesting file creation.");
        }
        return created.getId();
    }

    public CreateAppDataFileTask(DriveClient client, String fileName) {
        this.client = client;
        this.fileName = fileName;
    }
}
