/*
 * Lookup that ignores the requested name and returns the same SilentLogger for every call.
 */
package unnamed;

public final class NopLoggerFactory implements ItemLookup {
   @Override
   public final LoggerApi lookup(String name) {
      return SilentLogger.INSTANCE;
   }
}
