/*
 * Deletes one Drive file or folder by id when called and returns null; Drive errors surface as
 * IOException.
 */
package app.drive;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DeleteEntryTask implements Callable<Void> {
    public final String fileId;
    public final DriveClient client;

    @Override
    public final Void call() throws IOException {
        // files().delete removes the entry permanently instead of moving it to the trash.
        client.drive.files().delete(fileId).execute();
        return null;
    }

    public DeleteEntryTask(DriveClient client, String fileId) {
        this.client = client;
        this.fileId = fileId;
    }
}
