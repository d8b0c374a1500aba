/*
 * Item provider that always yields exactly one item, the TemplateNode passed in.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

public class SingleValueProvider extends ItemProvider {
    public final TemplateNode node;

    public SingleValueProvider(TemplateNode item) {
        this.node = item;
    }

    /**
     * Collections.singletonList returns an immutable list holding one element.
     */
    @Override
    public final Collection getItems() {
        return Collections.singletonList(this.node);
    }
}
