/*
 * Runs a stored suspend block once with its receiver and this continuation, then passes the
 * block's result through when resumed. label records which stage runs next.
 */
package unnamed;

public final class CoroutineBlock extends ContinuationBase {
   public byte label;
   public final SuspendFunction2 block;
   public final ResumableContinuation receiver;

   public CoroutineBlock(ResumableContinuation completion, q90 context, SuspendFunction2 block, ResumableContinuation receiver) {
      super(completion, context);
      this.block = block;
      this.receiver = receiver;
   }

   // Label 0 runs the block, label 1 resumes with the block's result.
   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.label) {
      case 0:
         this.label = 1;
         // A failed result is rethrown before the block starts.
         ResultUtils.throwOnFailure(result);
         // If the block suspends, its value arrives on the next call, which takes the label 1
         // branch.
         return this.block.invoke(this.receiver, this);
      case 1:
         this.label = 2;
         ResultUtils.throwOnFailure(result);
         return result;
      default:
         // Only a third call reaches this branch; it warns and yields null.
         Errors2.warn("This coroutine had already completed");
         return null;
      }
   }
}
