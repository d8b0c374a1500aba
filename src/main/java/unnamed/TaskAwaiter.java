/*
 * Blocks the caller until an AsyncResult settles or a timeout passes, then returns or throws
 * according to the task's final state. awaitTask attaches a continuation built around a latch, to
 * run on a shared single-thread executor. It then waits up to 4000 ms, or 3000 ms on the main
 * looper thread. The static initializer sets up the timeouts and executor and registers a shutdown
 * hook for it.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskAwaiter {

   public static final ExecutorService executor;
   private static final long DEFAULT_TIMEOUT;
   private static final long MAIN_THREAD_TIMEOUT;

   public static void awaitTask(AsyncResult task) throws InterruptedException, TimeoutException {
      CountDownLatch latch = new CountDownLatch(1);
      task.listeners.add(new ContinuationRunnable(executor, new BitmapLoadCallback(latch, (byte) 27), new AsyncResult(), (byte) 0));
      task.flushListeners();
      long timeout = DEFAULT_TIMEOUT;
      // Shorter wait on the main thread.
      if (Looper.getMainLooper() == Looper.myLooper()) {
         timeout = MAIN_THREAD_TIMEOUT;
      }
      // The boolean from await is ignored; when the wait runs out, the state checks below decide
      // what to throw.
      latch.await(timeout, TimeUnit.MILLISECONDS);
      // The order matters: success first, then cancellation, then an unfinished task reported as a
      // timeout, and only a finished failed task reaches the exception wrapper.
      if (task.isSuccessful()) {
         task.getResult();
         return;
      } else if (task.canceled) {
         throw new CancellationException("Task is already canceled");
      } else if (!task.isComplete()) {
         throw new TimeoutException();
      } else {
         ThrowingCallbackAdapter.throwIllegalStateWrapped(task.getException());
      }
   }

   static {
      DEFAULT_TIMEOUT = TimeUnit.SECONDS.toMillis(4L);
      MAIN_THREAD_TIMEOUT = TimeUnit.SECONDS.toMillis(3L);

      ThreadFactory threadFactory = new NamedThreadFactory(new AtomicLong(1L));
      // One worker with an unbounded queue runs continuations one at a time in order;
      // DiscardPolicy silently drops any task the pool rejects, and the unconfigurable wrapper
      // keeps callers from reconfiguring the pool.
      executor = Executors.unconfigurableExecutorService(
            new ThreadPoolExecutor(
                  1,
                  1,
                  0L,
                  TimeUnit.MILLISECONDS,
                  new LinkedBlockingQueue<>(),
                  threadFactory,
                  new ThreadPoolExecutor.DiscardPolicy()
            )
      );

      Runtime.getRuntime().addShutdownHook(
            new Thread(
                  new ExecutorShutdownTask(executor, (byte) 1),
                  "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"
            )
      );
   }
}
