/*
 * Supplies a value from a merged Ktor application config on demand: kind 0 calls
 * MergedApplicationConfig.a, and every other kind value falls through to
 * MergedApplicationConfig.b.
 */
package unnamed;

import io.ktor.server.config.MergedApplicationConfig;

public final class ConfigValueSupplier implements Supplier4 {
   public final byte kind;
   public final MergedApplicationConfig config;

   public ConfigValueSupplier(MergedApplicationConfig config, byte kind) {
      this.kind = kind;
      this.config = config;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return MergedApplicationConfig.a(this.config);
         default:
            return MergedApplicationConfig.b(this.config);
      }
   }
}
