/*
 * Adapts an ActionHandler to ValueConsumer by forwarding each accepted value to invoke. Equality
 * compares delegates by identity against any object implementing both interfaces, so two adapters
 * around the same handler are equal and hash alike.
 */
package unnamed;

public final class FunctionDelegateAdapter implements ValueConsumer, FunctionDelegateHolder {

    public final ActionHandler delegate;

    public FunctionDelegateAdapter(ActionHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void accept(Object t) {
        this.delegate.invoke(t);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ValueConsumer) || !(other instanceof FunctionDelegateHolder)) {
            return false;
        } else {
            return this.delegate == ((FunctionDelegateHolder) other).getFunctionDelegate();
        }
    }

    @Override
    public FunctionDelegate getFunctionDelegate() {
        return this.delegate;
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }
}
