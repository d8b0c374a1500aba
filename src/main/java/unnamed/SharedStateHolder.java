/*
 * Holds one ReferenceBundle created at class load with an empty HashMap, a null second slot and an
 * empty WeakReference, shared by every user of this class.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class SharedStateHolder {

   public static final ReferenceBundle shared;

   static {
      ReferenceBundle bundle = new ReferenceBundle((byte)13, false);
      bundle.second = null;
      bundle.third = new WeakReference(null);
      bundle.first = new HashMap();
      shared = bundle;
   }
}
