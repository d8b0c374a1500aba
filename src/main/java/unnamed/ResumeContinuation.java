/*
 * Keeps one suspended call's fields between steps of a StateMachine. Resuming stores the result,
 * sets the sign bit of state while keeping its other bits, and re-enters owner.resume with this
 * object.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase {
   public Object stage;
   public Object input;
   public Object result;
   public int state;
   public Object context;
   public final StateMachine owner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.resume(null, this);
   }

   public ResumeContinuation(StateMachine owner, ContinuationBase continuation) {
      super(continuation);
      this.owner = owner;
   }
}
