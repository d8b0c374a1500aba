/*
 * Computes a value once, on first demand, with double-checked locking. Reads return the volatile
 * value directly once it is set; otherwise they lock on this object, check again and run the
 * initializer only if the value is still unset.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements LazyValue, Serializable {
   public Supplier4 initializer;
   public volatile Object value;
   public final Object lock;

   public SynchronizedLazy(Supplier4 initializer) {
      initializer.getClass();
      this.initializer = initializer;
      // A sentinel marks the unset state instead of null, so a null result from the initializer is
      // cached like any other value.
      this.value = GuidedActionsStylistListener.UNINITIALIZED;
      this.lock = this;
   }

   @Override
   public final Object getValue() {
      Object current = this.value;
      GuidedActionsStylistListener unset = GuidedActionsStylistListener.UNINITIALIZED;
      if(current != unset) {
         return current;
      } else {
         Object lock = this.lock;
         synchronized(lock) {
            // Checked again under the lock because another thread may have finished initializing
            // while this one waited.
            current = this.value;
            if(current == unset) {
               Supplier4 initializer = this.initializer;
               initializer.getClass();
               current = initializer.invoke();
               this.value = current;
               // The initializer is released only after success. If invoke throws, value stays
               // unset and the next call retries.
               this.initializer = null;
            }

            return current;
         }
      }
   }

   @Override
   public final boolean isInitialized() {
      boolean initialized;
      if(this.value != GuidedActionsStylistListener.UNINITIALIZED) {
         initialized = true;
      } else {
         initialized = false;
      }

      return initialized;
   }

   @Override
   public final String toString() {
      String text;
      // Shows the value only if it is already computed, so toString never starts initialization.
      if(this.isInitialized()) {
         text = String.valueOf(this.getValue());
      } else {
         text = "Lazy value not initialized yet.";
      }

      return text;
   }
}
