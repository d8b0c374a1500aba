/*
 * Records string key-value pairs in a BoundedPairMap sized 8192 when largeCapacity is set,
 * otherwise 1024. When a pair is new, it sets the map's mark and schedules a
 * NotificationRemovedRunnable on the host's executors.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class PairDeduplicationCache {
    public final ModelCache host;
    public final AtomicReference pendingTask;
    public final boolean largeCapacity;
    public final AtomicMarkableReference entries;

    public PairDeduplicationCache(ModelCache modelCache, boolean largeCapacity) {
        this.host = modelCache;
        this.pendingTask = new AtomicReference(null);
        this.largeCapacity = largeCapacity;
        BoundedPairMap pairMap = new BoundedPairMap(largeCapacity ? 8192 : 1024);
        this.entries = new AtomicMarkableReference(pairMap, false);
    }

    public final boolean recordPairIfAbsent(String key, String value) {
        synchronized (this) {
            // When put returns false, the pair is not recorded as new, and nothing is marked or
            // scheduled.
            if (!((BoundedPairMap) this.entries.getReference()).put(key, value)) {
                return false;
            }
            AtomicMarkableReference atomicMarkableReference = this.entries;
            // Keeps the same map but sets its mark to true, while still under the lock, so the put
            // and the mark are atomic with respect to other callers.
            atomicMarkableReference.set((BoundedPairMap) atomicMarkableReference.getReference(), true);
        }
        NotificationRemovedRunnable task = new NotificationRemovedRunnable(this, (byte) 14);
        // Only one task is queued at a time; retry if the pending slot was cleared meanwhile.
        do {
            if (this.pendingTask.compareAndSet(null, task)) {
                ((CrashReportController) ((SolnezoHelper) this.host.executors).second).submit(task);
                return true;
            }
        } while (this.pendingTask.get() == null);
        // Returns true whenever the pair was added, even if another task was already pending.
        return true;
    }
}
