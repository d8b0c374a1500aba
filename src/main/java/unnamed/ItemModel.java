/*
 * Read-only accessors plus handle, which takes a Kotlin Continuation and returns Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ItemModel {
    Object handle(Continuation continuation);

    Boolean getFlag();

    ValueHolder getHolder();

    Double getValue();
}
