/*
 * One-argument callback whose kind byte picks the behaviour. Kind 0 handles the completion of a
 * session, and other kinds build a state machine for a file using a scope's context.
 */
package unnamed;

import java.io.File;
import kotlin.Unit;

public final class ClosableResourceLambda extends LambdaBase implements CompletionHandler2 {
   public final byte kind;
   public final Object receiver;

   public ClosableResourceLambda(Object receiver, byte kind) {
      super(1);
      this.kind = kind;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke(Object o) {
      byte kind = this.kind;
      Object receiver = this.receiver;
      switch(kind) {
      case 0:
         // Reports a failure, then closes the client if it was ever created.
         Throwable it = (Throwable)o;
         CoroutineFunction session = (CoroutineFunction)receiver;
         SynchronizedLazy client = session.client;
         // A null throwable means normal completion, so only a real failure is sent on the session
         // channel as a FailureResult.
         if (it != null) {
            session.channel.send(new FailureResult(it));
         }

         // Checking isInitialized first avoids creating the client just to close it.
         if (client.isInitialized()) {
            ((CloseableClient)client.getValue()).close();
         }

         return Unit.INSTANCE;
      default:
         File file = (File)o;
         ScopeImpl scope = (ScopeImpl)receiver;
         // Throws NullPointerException for a null file before the state machine is built.
         file.getClass();
         return new StateMachine(file, scope.context);
      }
   }
}
