/*
 * Kotlin function object whose invoke reads the owner's lazy property. It casts that value to
 * LazyFunctionWrapper, which throws ClassCastException otherwise, and passes the argument to its
 * call method before returning Unit. The owner serves as both delegate and function owner.
 */
package unnamed;

import kotlin.Unit;

public final class LazyFunctionWrapper extends AbstractLambda implements ValueFunction {
    public final PropertyOwner owner;

    public LazyFunctionWrapper(PropertyOwner owner) {
        this.owner = owner;
    }

    @Override
    public final FunctionDelegate getDelegate() {
        return owner;
    }

    @Override
    public final Object invoke(Object obj) {
        ((LazyFunctionWrapper) owner.lazyFunction.getValue()).call(obj);
        return Unit.INSTANCE;
    }

    @Override
    public final FunctionOwner getOwner() {
        return owner;
    }
}
