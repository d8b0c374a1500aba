/*
 * Multimap that keeps each key's values in an ArrayList created with initial capacity 3, over a
 * backing map from MapFactory.withExpectedSize(12).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class ArrayListMultimapImpl extends ListMultimapBase {
    public final transient byte expectedValuesPerKey;

    public ArrayListMultimapImpl() {
        super(MapFactory.withExpectedSize(12));
        BaseTypefaceStyle.checkNonnegative(3, "expectedValuesPerKey");
        this.expectedValuesPerKey = 3;
    }

    @Override
    public final Collection createCollection() {
        return new ArrayList(expectedValuesPerKey);
    }

}
