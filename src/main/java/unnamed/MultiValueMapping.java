/*
 * A map-like contract in which one key can hold several values, exposed as collections.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public interface MultiValueMapping {
    Map asMap();

    Collection entries();

    Collection get(Object key);

    boolean put(Object key, Object value);

    boolean remove(Object key, Object value);

    int size();

    Collection values();
}
