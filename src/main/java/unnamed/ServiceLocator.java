/*
 * Looks up providers by ServiceKey. The default methods wrap a Class into a key and unwrap a
 * provider's value, so implementers supply only getProvider, getFactory and findProvider.
 */
package unnamed;

import java.util.Set;

public interface ServiceLocator {
   default Provider3 findByClass(Class clazz) {
      return this.findProvider(ServiceKey.of(clazz));
   }

   default Set getSet(ServiceKey key) {
      return (Set)this.getProvider(key).get();
   }

   Provider3 getProvider(ServiceKey key);

   Factory getFactory(ServiceKey key);

   Provider3 findProvider(ServiceKey key);

   default Object findInstance(ServiceKey key) {
      Provider3 provider;
      // Returns null rather than failing when findProvider finds nothing.
      return (provider = this.findProvider(key)) != null ? provider.get() : null;
   }

   default Object get(Class clazz) {
      return this.findInstance(ServiceKey.of(clazz));
   }
}
