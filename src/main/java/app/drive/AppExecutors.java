/*
 * A process-wide, lazily created holder of three executors. Disk work runs one task at a time,
 * network work runs on a pool of up to five threads, and UI work is posted to the main thread.
 */
package app.drive;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    public static final Object lock = new Object();
    /**
     * volatile makes the double-checked creation below work: another thread never sees a reference
     * to a partly built instance.
     */
    public static volatile AppExecutors sInstance;

    /**
     * A single thread runs disk tasks one at a time, in the order they were submitted.
     */
    public final Executor diskIO;
    public final Executor networkIO;
    public final Executor mainThread;

    public AppExecutors(
            Executor diskIO,
            Executor networkIO,
            Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public static AppExecutors getInstance() {
        // The first check avoids locking once the instance exists. The second check, under the
        // lock, stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new AppExecutors(
                            Executors.newSingleThreadExecutor(),
                            Executors.newFixedThreadPool(5),
                            new MainThreadExecutor());
                }
            }
        }
        return sInstance;
    }


    /**
     * Commands are queued on the main looper and run later on the UI thread, never inline in the
     * caller.
     */
    public static class MainThreadExecutor implements Executor {
        public Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainThreadHandler.post(command);
        }
    }
}
