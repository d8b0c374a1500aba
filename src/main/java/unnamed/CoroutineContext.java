/*
 * Contract for a coroutine context: fold over its elements, look up or remove an element by key,
 * and combine two contexts.
 */
package unnamed;

public interface CoroutineContext {
    Object fold(Object cell, SuspendFunction2 operation);

    kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key);

    CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key);

    CoroutineContext plus(CoroutineContext context);
}
