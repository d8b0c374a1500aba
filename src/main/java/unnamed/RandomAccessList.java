/*
 * Single type for lists that also declare RandomAccess, so callers can require both at once.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
}
