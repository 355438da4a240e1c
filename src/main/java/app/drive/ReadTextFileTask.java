/*
 * Downloads a Drive text file by id when called and returns its name paired with its contents. It
 * makes two requests, one for metadata and one for the content stream, and rebuilds the text line
 * by line.
 */
package app.drive;

import androidx.core.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

public final class ReadTextFileTask implements Callable<Pair<String,String>> {
    public final String fileId;
    public final DriveClient client;

    @Override
    public final Pair<String,String> call() throws IOException {

            // A separate metadata request supplies the name; the content is streamed below.
            String name = client.drive.files().get(fileId).execute().getName();

            // try-with-resources closes the reader and then the stream, even when reading throws.
            try (InputStream input = client.drive.files().get(fileId).executeMediaAsInputStream();
                 BufferedReader reader = new BufferedReader(new InputStreamReader(input))){
                StringBuilder builder = new StringBuilder();

                String line;
                // readLine drops line terminators, so each line gets its break back. Without
                // a charset argument, the reader uses the platform default.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                    // For example, "a\r\nb" becomes "a\nb\n". A trailing break is added even when
                    // the file has none, and an empty file gives "".
                    builder.append('\n');
                }

                String contents = builder.toString();
                Pair<String,String> pair = new Pair<>(name,contents);
                return pair;
            }

    }

    public ReadTextFileTask(DriveClient client, String fileId) {
        this.client = client;
        this.fileId = fileId;


    }
}
