/*
 * Context that carries a Throwable alongside another q90. It forwards fold, get, minusKey and plus
 * to the wrapped context unchanged, so lookups behave exactly as on that context.
 */
package unnamed;

public final class ExceptionContext implements q90 {
    public final q90 context;
    public final Throwable throwable;

    public ExceptionContext(q90 context, Throwable throwable) {
        this.context = context;
        this.throwable = throwable;
    }

    @Override
    public final Object fold(Object initial, u21 operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return this.context.get(key);
    }

    @Override
    public final q90 minusKey(ContextKey key) {
        // The result comes straight from the wrapped context, so the returned context no longer
        // carries this throwable. The same holds for plus.
        return this.context.minusKey(key);
    }

    @Override
    public final q90 plus(q90 context) {
        return this.context.plus(context);
    }
}
