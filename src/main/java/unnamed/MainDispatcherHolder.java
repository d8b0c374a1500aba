/*
 * Chooses MAIN_DISPATCHER once, when the class is first loaded, based on the system property
 * kotlinx.coroutines.main.delay.
 */
package unnamed;

public abstract class MainDispatcherHolder {
    public static final Dispatcher MAIN_DISPATCHER;

    static {
        int ignored = CoroutineProperties.marker;
        String property = null;
        // A SecurityException while reading the property is treated the same as an unset property.
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        Dispatcher dispatcher;
        // Only a value that Boolean.parseBoolean reads as true (case-insensitive "true") selects
        // the registered main dispatcher. An unset property or any other string keeps the
        // fallback.
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            dispatcher = FallbackDispatcher.INSTANCE;
        } else {
            DispatcherRegistry registry = DispatcherRegistry.INSTANCE;
            MainDispatcher main = MainDispatcherSource.dispatcher;
            dispatcher = main;
            MainDispatcher inner = main != null ? main.inner : null;
            // If no main dispatcher is registered, the fallback is used anyway.
            if (dispatcher == null) {
                dispatcher = FallbackDispatcher.INSTANCE;
            }
        }
        MAIN_DISPATCHER = dispatcher;
    }
}
