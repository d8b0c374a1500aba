/*
 * Checked exception reporting that a dispatcher threw, with a message naming the dispatcher and
 * context and keeping the thrown error as its cause.
 */
package unnamed;

public final class CoroutineDispatcherException extends Exception {
   public final Throwable cause;

   public CoroutineDispatcherException(Throwable cause, s90 dispatcher, q90 context) {
      super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
      this.cause = cause;
   }

   @Override
   public Throwable getCause() {
      return this.cause;
   }
}
