/*
 * Interface with three operations: resolve by id, findAll in a scope, and a boolean offer of a
 * name in a scope.
 */
package unnamed;

import java.util.Collection;

public interface ResourceLookup {
    d42 resolve(h00 id);

    Collection findAll(v01 scope);

    boolean offer(v01 scope, g62 name);
}
