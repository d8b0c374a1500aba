package unnamed;

public final class ContextHolder extends ScopedState {
   public final Delegate delegate;

   @Override
   public final Delegate getState() {
      return this.delegate;
   }

   @Override
   public final ScopedStateBase copy(Context2 context) {
      // The copy is bound to the new context but shares the same delegate instance.
      return new ContextHolder(context, this.delegate);
   }

   public ContextHolder(Context2 context, Delegate delegate) {
      super(context);
      this.delegate = delegate;
   }
}
