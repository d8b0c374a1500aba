/*
 * A ListWrapper that also carries the java.util RandomAccess marker and passes all four
 * constructor arguments straight to ListWrapper.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessListWrapper extends ListWrapper implements RandomAccess {
    public RandomAccessListWrapper(AbstractListMultimap abstractListMultimap, Object object, List list, ListWrapper listWrapper) {
        super(abstractListMultimap, object, list, listWrapper);
    }
}
