/*
 * Forwards a failure, together with the job's context, to k20.D, and treats cancellation by
 * cancelling the channel passed in at construction. Before that, any non-cancellation cause is
 * turned into a CancellationException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public class CancellableJob extends ChannelSender implements CombinedHandler {
   public CancellableJob(q90 context, MessageChannel channel, boolean initParentJob, boolean active) {
      super(context, channel, initParentJob, active);
   }

   @Override
   public final boolean onException(Throwable exception) {
      k20.D(this.context, exception);
      // Always reports the exception as handled after passing it on.
      return true;
   }

   @Override
   public final void onCancelled(Throwable cause) {
      CancellationException cancellation = null;
      // A null cause reaches channel.cancel as null, and a CancellationException is passed on
      // unchanged. Any other cause is wrapped with a message such as "CancellableJob was
      // cancelled", built from the runtime class's simple name, and keeps the original as its
      // cause.
      if(cause != null) {
         if(cause instanceof CancellationException) {
            cancellation = (CancellationException)cause;
         }

         if(cancellation == null) {
            String className = this.getClass().getSimpleName();
            cancellation = BaseTypefaceStyle.newCancellationException(className.concat(" was cancelled"), cause);
         }
      }

      this.channel.cancel(cancellation);
   }
}
