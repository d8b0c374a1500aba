/*
 * Callback that yields a boxed Boolean, so its result may be null.
 */
package unnamed;

public interface BooleanSupplier {
    Boolean get();
}
