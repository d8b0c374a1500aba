/*
 * Abstract coordinator that only passes its registry and dispatcher on to AbstractCoordinator.
 */
package unnamed;

public abstract class BaseCoordinator extends AbstractCoordinator {
    public BaseCoordinator(final ActionRegistry registry, final Dispatcher dispatcher) {
        super(registry, dispatcher);
    }
}
