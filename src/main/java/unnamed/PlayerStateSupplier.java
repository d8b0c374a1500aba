/*
 * Defers one of eight static SimpleBasePlayer calls on a captured player state until get is
 * invoked, with the call chosen by the kind byte. Kinds 0 to 6 each have their own case, and any
 * other value falls to the last call.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

public final class PlayerStateSupplier implements Supplier3 {
   public final byte kind;
   public final SimpleBasePlayer.State state;

   public PlayerStateSupplier(SimpleBasePlayer.State state, byte kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0:
            return SimpleBasePlayer.L(this.state);
         case 1:
            return SimpleBasePlayer.S(this.state);
         case 2:
            return SimpleBasePlayer.H(this.state);
         case 3:
            return SimpleBasePlayer.l0(this.state);
         case 4:
            return SimpleBasePlayer.G(this.state);
         case 5:
            return SimpleBasePlayer.f(this.state);
         case 6:
            return SimpleBasePlayer.n(this.state);
         default:
            return SimpleBasePlayer.g(this.state);
      }
   }
}
