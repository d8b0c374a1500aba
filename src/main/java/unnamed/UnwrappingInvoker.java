/*
 * Computes a value from another Supplier4, calling it afresh on each invoke: kind 0 copies the
 * returned Iterable into a list, any other kind unwraps a WrappedType result and passes other
 * ResolvedTypes through.
 */
package unnamed;

public final class UnwrappingInvoker implements Supplier4 {
    public final byte kind;
    public final Supplier4 source;

    public UnwrappingInvoker(Supplier4 source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Supplier4 source = this.source;
        switch (kind) {
            case 0:
                return CollectionUtilsKt.toList((Iterable) source.invoke());
            default:
                ResolvedType resolved = (ResolvedType) source.invoke();
                return resolved instanceof WrappedType ? ((WrappedType) resolved).unwrap() : resolved;
        }
    }
}
