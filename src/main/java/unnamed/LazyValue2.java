/*
 * Holder contract: getValue returns the held object and isInitialized reports a flag.
 */
package unnamed;

public interface LazyValue2 {
    Object getValue();

    boolean isInitialized();
}
