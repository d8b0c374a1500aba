/*
 * Holds a four-thread fixed pool built with NamedThreadFactory and a result slot, and passes 21 to
 * the superclass.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor extends ResultUtils {
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory());
    public Object result;

    public BackgroundExecutor() {
        super((byte) 21);
    }
}
