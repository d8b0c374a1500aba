/*
 * Base type for dispatching an event object together with activity options.
 */
package unnamed;

import androidx.core.app.ActivityOptionsCompat;

public abstract class EventDispatcher {
   public abstract void dispatch(Object event, ActivityOptionsCompat target);
}
