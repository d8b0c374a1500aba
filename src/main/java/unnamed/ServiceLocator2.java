/*
 * Declares looking up a service by its class and testing whether one exists.
 */
package unnamed;

public interface ServiceLocator2 {
   ServiceHandle getService(Class type);

   boolean hasService(Class type);
}
