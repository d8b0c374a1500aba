/*
 * Publishes the shared JvDispatcher singleton as the default after passing it once through
 * ButtonStyler.apply.
 */
package unnamed;

public abstract class DispatcherHolder {
    public static final ThreeArgFunction defaultDispatcher;

    static {
        JvDispatcher jvDispatcher = JvDispatcher.INSTANCE;
        ButtonStyler.apply(3, jvDispatcher);
        defaultDispatcher = jvDispatcher;
    }
}
