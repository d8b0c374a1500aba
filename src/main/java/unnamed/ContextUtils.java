/*
 * Forwards a themed context and a configuration to createConfigurationContext and returns the
 * result.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public abstract class ContextUtils {

    public static Context createConfigurationContext(ThemedContextWrapper context, Configuration configuration) {
        return context.createConfigurationContext(configuration);
    }
}
