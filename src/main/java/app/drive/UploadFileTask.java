/*
 * Uploads a local file as a JPEG into one Drive folder when called and returns the new file's id.
 */
package app.drive;

import com.google.api.client.http.FileContent;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class UploadFileTask implements Callable<String> {
    public final DriveClient client;
    public final String parentId;
    public final String fileName;
    public final File file;

    @Override
    public final String call() throws IOException {
        // Fully qualified because java.io.File is imported for the local file.
        com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                .setParents(Collections.singletonList(parentId)).setMimeType("image/jpeg").setName(fileName);
        // The type is always image/jpeg, whatever the local file holds.
        FileContent content = new FileContent("image/jpeg", file);
        // Metadata and content are sent in one create call, and only the id and parents come back.
        com.google.api.services.drive.model.File uploaded = client.drive.files().create(metadata, content)
                .setFields("id, parents").execute();
        // A missing response is reported as IOException, the same as a failed request.
        if (uploaded == null) {
            throw new IOException("Null result when requesting file creation.");
        }
        return uploaded.getId();
    }

    public UploadFileTask(DriveClient client, String parentId, String fileName,  File file) {
        this.client = client;
        this.parentId = parentId;
        this.fileName = fileName;
        this.file = file;
    }
}
