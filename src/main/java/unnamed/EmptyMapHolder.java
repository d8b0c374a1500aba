/*
 * Singleton that exposes the shared immutable empty map from Collections.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapHolder {

    public static final EmptyMapHolder instance = new EmptyMapHolder();

    public final Map emptyMap = Collections.EMPTY_MAP;
}
