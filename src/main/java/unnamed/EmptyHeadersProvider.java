/*
 * Supplies ConfigRegistry.DEFAULT_MAP as the headers through one shared singleton instance.
 */
package unnamed;

import java.util.Map;

public final class EmptyHeadersProvider extends MapSource {
    public static final EmptyHeadersProvider INSTANCE = new EmptyHeadersProvider();

    @Override
    public final Map headers() {
        return ConfigRegistry.DEFAULT_MAP;
    }
}
