/*
 * Holds a long value; one NativeSharedCounter is created at class load and shared by every
 * instance.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class SharedCounterHandle {
   public static final NativeSharedCounter sharedCounter;
   public final long value;

   static {
      sharedCounter = new NativeSharedCounter();
   }

   public SharedCounterHandle(long value) {
      this.value = value;
   }
}
