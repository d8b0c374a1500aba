/*
 * Creates threads through the platform's default factory and names each one from a prefix and a
 * running count, so "Worker" yields "Worker Thread #0", then "Worker Thread #1".
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
   public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
   public final AtomicLong threadCounter = new AtomicLong();
   public final String namePrefix;
   public final byte priority;
   public final StrictMode.ThreadPolicy policy;

   public NamedThreadFactory(String name, int priority, StrictMode.ThreadPolicy policy) {
      this.namePrefix = name;
      this.priority = (byte)priority;
      this.policy = policy;
   }

   @Override
   public final Thread newThread(Runnable newTask) {
      // The task is wrapped together with this factory, which keeps the priority and policy,
      // before the thread is created.
      Thread thread = defaultFactory.newThread(new DispatchRunnable2(this, newTask, (byte)10));
      // getAndIncrement makes numbering start at zero and keeps names distinct across concurrent
      // callers.
      String format = String.format(Locale.ROOT, "%s Thread #%d", this.namePrefix, this.threadCounter.getAndIncrement());
      thread.setName(format);
      return thread;
   }
}
