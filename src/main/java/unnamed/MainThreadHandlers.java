/*
 * Creates a Handler on the main looper that sends asynchronous messages where the platform allows
 * it, and otherwise falls back to an ordinary Handler. The static block attempts this once at
 * class load.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class MainThreadHandlers {
   private static volatile Choreographer choreographer;

   static {
      Object result;
      // Any Throwable while building the handler becomes a FailureResult, so class initialization
      // does not fail because of it.
      try {
         Looper looper = Looper.getMainLooper();
         result = new HandlerHolder(createHandler(looper), false);
      } catch (Throwable error) {
         result = new FailureResult(error);
      }

      HandlerHolder holder = (HandlerHolder)(result instanceof FailureResult ? null : result);
   }

   public static final Handler createHandler(Looper looper) {
      try {
         if(Build.VERSION.SDK_INT >= 28) {
            // API 28 and later provide Handler.createAsync, which is looked up and called
            // reflectively with the looper.
            Object handler = Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
            handler.getClass();
            return (Handler)handler;
         }

         Constructor<Handler> constructor;
         try {
            // Older platforms try the three-argument constructor with the async flag set to true.
            // If that constructor is absent, the result is a plain synchronous Handler.
            constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
         } catch (NoSuchMethodException e) {
            return new Handler(looper);
         }

         return constructor.newInstance(looper, null, Boolean.TRUE);
      } catch (Throwable error) {
         // Any other failure leaves the method as the original throwable through rethrow. The
         // throw keyword only satisfies the compiler, because rethrow never returns.
         throw rethrow(error);
      }
   }

   // rethrows any throwable, checked or not, without wrapping it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
