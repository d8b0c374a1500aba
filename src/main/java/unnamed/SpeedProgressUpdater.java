package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Posted on SpeedTester's main handler while a measurement runs: shows the live speed (Mbit/s over
 * the counted window so far, 0 during warm-up) through UiThreadPoster, then posts itself again
 * until endTime or cancellation. measureSpeed removes it when the measurement ends.
 */
public final class SpeedProgressUpdater implements Runnable {
    public final SpeedTester tester;
    public final long endTime;
    public final long warmEnd;
    public final AtomicLong[] counters;
    public final boolean download;
    public final DataLoadCallback callback;

    public SpeedProgressUpdater(SpeedTester tester, long endTime, long warmEnd, AtomicLong[] counters, boolean download, DataLoadCallback callback) {
        this.tester = tester;
        this.endTime = endTime;
        this.warmEnd = warmEnd;
        this.counters = counters;
        this.download = download;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (tester.cancelled.get()) {
            return;
        }
        long now = System.nanoTime();
        double mbps = 0.0;
        if (now > warmEnd) {
            long total = 0L;
            for (AtomicLong counter : counters) {
                total += counter.get();
            }
            double seconds = ((now <= endTime ? now : endTime) - warmEnd) / 1E09;
            if (seconds > 0.0) {
                mbps = total * 8.0 / 1E06 / seconds;
            }
        }
        new UiThreadPoster(download, callback, mbps).run();
        if (now < endTime) {
            tester.mainHandler.postDelayed(this, 500L);
        }
    }
}
