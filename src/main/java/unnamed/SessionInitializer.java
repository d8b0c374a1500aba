/*
 * Construction runs app.initialize, then tries to hook session tracking into the application. If
 * the application context is an Application, it registers the lifecycle callback and launches a
 * coroutine on a scope built from the background dispatcher. Otherwise it only logs an error.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class SessionInitializer {
   public final ConfigHolder app;
   public final RatioResolver settings;

   public SessionInitializer(ConfigHolder app, RatioResolver settings, BackgroundDispatcher backgroundDispatcher, LifecycleCallbacks2 lifecycleCallback) {
      this.app = app;
      this.settings = settings;
      app.initialize();
      Context ctx = app.context.getApplicationContext();
      // The instanceof check guards the cast, so an unexpected context type is logged and skipped.
      if(ctx instanceof Application) {
         ((Application)ctx).registerActivityLifecycleCallbacks(lifecycleCallback);
         AssistantHelpers.launchCoroutineWithDefaults(AccessibilityServiceHolder.createScope(backgroundDispatcher), null, new SpeakSuspendLambda(this, lifecycleCallback, null, (byte)1), 3);
      } else {
         Log.e("FirebaseSessions", "Failed to register lifecycle callbacks, unexpected context " + ctx.getClass() + '.');
      }

   }
}
