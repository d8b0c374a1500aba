/*
 * Three-argument function reference whose owner and holder are both its descriptor. invoke
 * forwards to the wrapper that the descriptor holds lazily.
 */
package unnamed;

public final class LazyLambdaWrapper extends FunctionReferenceBase implements TriFunction {
    public final LazyFunctionDescriptor descriptor;

    public LazyLambdaWrapper(LazyFunctionDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final ReflectOwner getOwner() {
        return this.descriptor;
    }

    @Override
    public final PropertyReference getHolder() {
        return this.descriptor;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        ((LazyLambdaWrapper)this.descriptor.callerLazy.getValue()).call(first, second, third);
        // invoke gets the wrapper from descriptor.callerLazy, calls it with the same three
        // arguments, discards what call returns, and always yields Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
