package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One of the 12 parallel streams of SpeedTester.measureSpeed: runs a download (download true, as
 * PendingCallback kind 15 measures download with true) or upload stream into its byte counter,
 * then counts the latch down whatever happened.
 */
public final class TransferWorker implements Runnable {
    public final boolean download;
    public final SpeedTester tester;
    public final int streamId;
    public final AtomicLong[] counters;
    public final int index;
    public final long warmEnd;
    public final long endTime;
    public final CountDownLatch latch;

    public TransferWorker(boolean download, SpeedTester tester, int streamId, AtomicLong[] counters, int index, long warmEnd, long endTime, CountDownLatch latch) {
        this.download = download;
        this.tester = tester;
        this.streamId = streamId;
        this.counters = counters;
        this.index = index;
        this.warmEnd = warmEnd;
        this.endTime = endTime;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
            if (download) {
                tester.runDownloadStream(streamId, counters[index], warmEnd, endTime);
            } else {
                tester.runUploadStream(streamId, counters[index], warmEnd, endTime);
            }
        } catch (Exception e) {
            // A failed stream only stops counting; the other streams go on.
        } finally {
            latch.countDown();
        }
    }
}
