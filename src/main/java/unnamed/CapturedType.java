/*
 * Wraps a TypeProjection as a captured type, with a settable bounds list and a toString that shows
 * the projection.
 */
package unnamed;

import java.util.ArrayList;

public final class CapturedType implements TypeMarker {
   public ArrayList bounds;
   public final TypeProjection projection;

   public CapturedType(TypeProjection projection) {
      this.projection = projection;
   }

   @Override
   public String toString() {
      return "CapturedType(" + this.projection + ')';
   }
}
