/*
 * Deletes one Drive file by id when called and returns null; failures surface as IOException.
 */
package app.drive;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DeleteFileTask implements Callable<Void> {
    public final String fileId;
    public final DriveClient client;

    @Override
    public final Void call() throws IOException {
        // This is a permanent delete that does not go through the trash.
        client.drive.files().delete(fileId).execute();
        return null;
    }

    public DeleteFileTask(DriveClient client, String fileId) {
        this.client = client;
        this.fileId = fileId;
    }
}
