/*
 * Continuation with an empty context that, when resumed, drops its delegate and keeps the outcome
 * in result for the holder to read.
 */
package unnamed;

public final class SuspendContinuation extends ScopeBase implements ResumableContinuation {
   public ScopeBlock scope;
   public ResumableContinuation delegate;
   public Object result;

   @Override
   public final CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
   }

   @Override
   public final void resumeWith(Object result) {
      this.delegate = null;
      this.result = result;
   }
}
