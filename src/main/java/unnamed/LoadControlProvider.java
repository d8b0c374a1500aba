/*
 * Supplier that passes its stored LoadControl to one of three builder helpers chosen by the arity
 * byte: 0 uses DefaultPreloadManager.Builder.f, 1 uses ExoPlayer.Builder.g, and any other value
 * uses ExoPlayer.Builder.v. Each get call makes the call again.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

public final class LoadControlProvider implements Supplier3 {
   public final byte arity;
   public final LoadControl loadControl;

   public LoadControlProvider(LoadControl loadControl, byte arity) {
      this.arity = arity;
      this.loadControl = loadControl;
   }

   @Override
   public final Object get() {
      byte variant = this.arity;
      switch(variant) {
         case 0:
            return DefaultPreloadManager.Builder.f(this.loadControl);
         case 1:
            return ExoPlayer.Builder.g(this.loadControl);
         default:
            return ExoPlayer.Builder.v(this.loadControl);
      }
   }
}
