/*
 * Overwrites an existing Drive file's content, name and modified time when called. The text is
 * encoded as UTF-8 and sent as plain text.
 */
package app.drive;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

public final class WriteTextFileTask implements Callable<Void> {
    public final String fileId;
    public final String fileName;
    public final String text;
    public final DriveClient client;

    @Override

    public final Void call() throws IOException {
        Date time = Calendar.getInstance().getTime();
        // A full timestamp of the current time rather than a date only. It is set explicitly as
        // the file's modified time.
        DateTime modifiedTime = new DateTime(false, time.getTime(), null);
        File metadata = new File().setName(fileName).setModifiedTime(modifiedTime);
        Charset charset = org.apache.commons.codec.Charsets.UTF_8;
        byte[] bytes;
        // A null text writes an empty file instead of failing.
        if (text == null) {
            bytes = new byte[0];
        } else {
            bytes = text.getBytes(charset);
        }
        int length = bytes.length;
        ByteArrayContent content = new ByteArrayContent("text/plain", bytes, 0, length);
        // update replaces the content of the file with this id and renames it to fileName in the
        // same request.
        client.drive.files().update(fileId, metadata, content).execute();
        return null;
    }

    public WriteTextFileTask(DriveClient client, String fileName, String text, String fileId) {
        this.client = client;
        this.fileName = fileName;
        this.text = text;
        this.fileId = fileId;
    }
}
