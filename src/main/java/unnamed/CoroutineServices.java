/*
 * At class initialization, builds PROVIDERS as a list holding a single PreHandlerExceptionHandler;
 * a failure while creating it is rethrown as ServiceConfigurationError with its message and cause.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class CoroutineServices {
    public static final List PROVIDERS;

    static {
        Iterator it;
        try {
            it = Arrays.asList(new CoroutineExceptionHandler[]{new PreHandlerExceptionHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        PROVIDERS = CollectionsUtil.toList(CollectionsUtil.asSequence(it));
    }
}
