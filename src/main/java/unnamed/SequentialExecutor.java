/*
 * Queues submitted tasks and hands the shared QueueWorker to a delegate executor. The worker is
 * submitted again only when none is already queued or running. The queue object is the lock for
 * the queue, state and runCount.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger LOGGER = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor delegate;
    public final ArrayDeque queue = new ArrayDeque();
    // 1 idle, 2 queuing, 3 queued, 4 running
    public int state = 1;
    public long runCount = 0;
    public final QueueWorker runner = new QueueWorker(this);

    public SequentialExecutor(Executor executor) {
        ParcelUtils.checkNotNull(executor);
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        long oldRunCount;
        TaskWrapper taskWrapper;
        ParcelUtils.checkNotNull(runnable);
        synchronized (this.queue) {
            int i = this.state;
            // In state 3 or 4 a worker is already scheduled, so the raw task is queued without
            // resubmitting. Otherwise the task is wrapped and runCount is snapshotted for the
            // check after submission.
            if (i != 4 && i != 3) {
                oldRunCount = this.runCount;
                taskWrapper = new TaskWrapper(runnable, (byte) 1);
                this.queue.add(taskWrapper);
                this.state = 2;
            } else {
                this.queue.add(runnable);
                return;
            }
        }
        try {
            this.delegate.execute(this.runner);
        } catch (RuntimeException | Error e) {
            synchronized (this.queue) {
                int i2 = this.state;
                // If the delegate fails while the state is still 1 or 2 and the wrapped task is
                // still queued, the task is removed and the error is rethrown to the caller.
                if ((i2 == 1 || i2 == 2) && this.queue.removeLastOccurrence(taskWrapper)) {
                    throw e;
                }
                // Otherwise the task has already left the queue, so only a
                // RejectedExecutionException is swallowed and any other error still propagates.
                if (!(e instanceof RejectedExecutionException)) {
                    throw e;
                }
            }
            return;
        }
        if (this.state != 2) {
            return;
        }
        synchronized (this.queue) {
            if (this.runCount == oldRunCount && this.state == 2) {
                this.state = 3;
            }
        }
    }

    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
    }
}
