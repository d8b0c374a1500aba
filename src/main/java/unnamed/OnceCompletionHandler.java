/*
 * Wraps a completion handler so that it runs at most once. It does this with an atomic
 * compare-and-swap of an int field from 0 to 1. The field's memory offset is resolved once when
 * the class loads.
 */
package unnamed;

import java.lang.reflect.Field;

public final class OnceCompletionHandler extends AbstractCancellable {
   public static final long invokedOffset;
   private volatile int _invoked$volatile;
   public final CompletionHandler2 handler;

   public OnceCompletionHandler(CompletionHandler2 handler) {
      this.handler = handler;
   }

   @Override
   public final boolean isOnCancelling() {
      // Returning true marks this handler as one that also runs while cancelling.
      return true;
   }

   @Override
   public final void handleCompletion(Throwable cause) {
      // The handler runs at most once, even if completion is reported repeatedly.
      if (Job3.unsafe.compareAndSwapInt(this, invokedOffset, 0, 1)) {
         this.handler.invoke(cause);
      }
   }

   static {
      try {
         // The name must match the declared field exactly; a lookup failure is rethrown and the
         // class cannot load.
         Field field = OnceCompletionHandler.class.getDeclaredField("_invoked$volatile");
         invokedOffset = Job3.unsafe.objectFieldOffset(field);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked generic cast lets a checked Throwable escape without being declared or
      // wrapped.
      throw (T) thrown;
   }
}
