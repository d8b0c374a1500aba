/*
 * State holder with two forms of construction. The Factory form starts with a CapabilityMapper as
 * lock, an empty callback list and a StateToken as state, then subscribes a Logger3 bound to this
 * object. The StateSource form stores only the source as callbacks and leaves lock and state null.
 */
package unnamed;

import java.util.ArrayList;

public final class ObservableState {
   public volatile Object lock;
   public final Object callbacks;
   public volatile Object state;

   public ObservableState(Factory factory) {
      CapabilityMapper mapper = new CapabilityMapper();
      StateToken token = new StateToken((byte)12);
      this.lock = mapper;
      this.callbacks = new ArrayList();
      this.state = token;
      // Subscribing comes last, so the listener is handed this object only after all three fields
      // are set.
      factory.subscribe(new Logger3(this));
   }

   public ObservableState(StateSource source) {
      this.callbacks = source;
   }

}
