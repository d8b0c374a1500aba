/*
 * ValuesProvider that always reports exactly one value, the TemplateNode given at construction.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class SingletonValues extends ValuesProvider {
    public final TemplateNode element;

    public SingletonValues(TemplateNode element) {
        this.element = element;
    }

    @Override
    public final Collection values() {
        // Collections.singletonList rejects add and remove, so callers cannot change the result.
        List singletonList = Collections.singletonList(this.element);
        return singletonList;
    }
}
