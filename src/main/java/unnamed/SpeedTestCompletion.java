package unnamed;

/**
 * Posted on the main thread when a speed test run stops because it was cancelled (PendingCallback
 * kind 15). stage says where it stopped: 0 before the server lookup, 1 after the download, 2 after
 * the upload. Each shows the cancelled state and ends the test (StatusUpdateTask kind 9).
 */
public final class SpeedTestCompletion implements Runnable {
    public final DataLoadCallback callback;
    public final byte stage;

    public SpeedTestCompletion(DataLoadCallback callback, byte stage) {
        this.callback = callback;
        this.stage = stage;
    }

    @Override
    public final void run() {
        new StatusUpdateTask(callback.host, (byte) 9).run();
    }
}
