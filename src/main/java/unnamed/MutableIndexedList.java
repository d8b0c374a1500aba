/*
 * List contract requiring random access plus a way to create a new list with a requested capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface MutableIndexedList extends List, RandomAccess {

  MutableIndexedList copyWithCapacity(int size);
}
