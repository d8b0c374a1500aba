/*
 * Bundles the executor, guard, retry scheduler and two event databases into one immutable holder,
 * so the code that dispatches work can get them all from a single object.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class DispatchContext {
    /**
     * The logger is named after AppContainer, not after this class, so its records go under that
     * class's logger.
     */
    public static final Logger LOGGER = Logger.getLogger(AppContainer.class.getName());
    public final Executor executor;
    public final RetryScheduler scheduler;
    public final ExecutionGuard guard;
    public final EventDatabase eventDatabase;
    public final EventDatabase secondaryEventDatabase;

    public DispatchContext(Executor executor, ExecutionGuard guard, RetryScheduler scheduler, EventDatabase eventDatabase, EventDatabase secondaryEventDatabase) {
        this.executor = executor;
        this.guard = guard;
        this.scheduler = scheduler;
        this.eventDatabase = eventDatabase;
        this.secondaryEventDatabase = secondaryEventDatabase;
    }
}
