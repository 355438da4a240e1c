/*
 * Wraps a Drive service object together with the executors used to run Drive tasks and their
 * callbacks.
 */
package app.drive;

import com.google.api.services.drive.Drive;

import java.util.concurrent.Executor;

public class DriveClient {

    public final Drive drive;
    public final Executor workerExecutor =
            AppExecutors.getInstance().networkIO;
    /**
     * This is the same five-thread network pool as workerExecutor, so callbacks also run off the
     * main thread.
     */
    public final Executor callbackExecutor =
            AppExecutors.getInstance().networkIO;


    public DriveClient(Drive drive) {
        this.drive = drive;

    }

}
