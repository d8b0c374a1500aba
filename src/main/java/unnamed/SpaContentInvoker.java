/*
 * Binds an SPA configuration to a one-argument callback. invoke casts its input to
 * StaticContentConfig and passes both values to one of two static Ktor helpers: kind 0 picks the
 * first, and every other kind picks the second.
 */
package unnamed;

import io.ktor.server.http.content.SPAConfig;
import io.ktor.server.http.content.SinglePageApplicationKt;
import io.ktor.server.http.content.StaticContentConfig;

public final class SpaContentInvoker implements CompletionHandler2 {
   public final byte kind;
   public final SPAConfig config;

   public SpaContentInvoker(SPAConfig config, byte kind) {
      this.kind = kind;
      this.config = config;
   }

   @Override
   public final Object invoke(Object input) {
      switch (this.kind) {
         case 0:
            return SinglePageApplicationKt.c((SPAConfig)this.config, (StaticContentConfig)input);
         default:
            return SinglePageApplicationKt.b((SPAConfig)this.config, (StaticContentConfig)input);
      }
   }
}
