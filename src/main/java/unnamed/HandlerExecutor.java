/*
 * Executor that posts every command to the wrapped Handler, so commands run later on that
 * Handler's thread in posting order.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
   public final byte kind;
   public final Handler handler;

   public HandlerExecutor(Handler handler, byte kind) {
      this.kind = kind;
      this.handler = handler;
   }

   @Override
   public final void execute(Runnable command) {
      byte kind = this.kind;
      this.handler.post(command);
   }
}
