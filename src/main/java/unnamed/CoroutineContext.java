package unnamed;

public interface CoroutineContext {
    /**
     * fold takes the starting value first and the combining operation second.
     */
    Object fold(Object cell, SuspendFunction2 operation);

    ContextElement get(ContextKey key);

    CoroutineContext minusKey(ContextKey key);

    CoroutineContext plus(CoroutineContext context);
}
