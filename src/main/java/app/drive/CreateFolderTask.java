/*
 * Creates a Drive folder named "All My Stuff Folder" when called and returns its id.
 */
package app.drive;

import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CreateFolderTask implements Callable<String> {
    public final DriveClient client;

    @Override
    public final String call() throws IOException {
        // With no parent set, Drive places the folder at the root. Each call creates a new folder,
        // even if one with this name already exists.
        File metadata = new File().setMimeType("application/vnd.google-apps.folder").setName("All My Stuff Folder");
        File folder = client.drive.files().create(metadata).setFields("id").execute();
        if (folder == null) {
            throw new IOException("Null result when requesting folder creation.");
        }
        return folder.getId();
    }

    public CreateFolderTask(DriveClient client) {
        this.client = client;

    }
}
