/*
 * Cancel handle that detaches a BackCallback from its owner and from the callback's own list of
 * cancellables, then signals the change.
 */
package unnamed;

public final class RemovalHandle implements CancelHandle {

   public final fb2 owner;
   public final BackCallback callback;

   public RemovalHandle(fb2 owner, BackCallback callback) {
      // Rejects a null callback at construction.
      callback.getClass();
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void cancel() {
      fb2 owner = this.owner;
      CallbackDeque callbacks = owner.b;
      BackCallback callback = this.callback;
      callbacks.remove(callback);
      // owner.c is cleared only when k20.b matches it with this callback, so another callback
      // stored there is left alone.
      if(k20.b(owner.c, callback)) {
         callback.getClass();
         owner.c = null;
      }

      callback.getClass();
      callback.cancellables.remove(this);
      Supplier4 onChanged = callback.onChanged;
      if(onChanged != null) {
         // onChanged runs once and is then cleared, so a repeated cancel finds it null and does
         // not invoke it again.
         onChanged.invoke();
      }

      callback.onChanged = null;
   }
}
