/*
 * Lazy value whose get ignores its flag and returns a new ReadRequest built from EmptyItems, false
 * and tag 2 on every call.
 */
package unnamed;

public final class ReadRequestHandler extends LazyValue {
    @Override
    public final ReadRequest get(boolean z) {
        return new ReadRequest(EmptyItems.INSTANCE, false, (byte) 2);
    }

    public ReadRequestHandler(ConstantValue constantValue, Supplier4 supplier4) {
        super(constantValue, supplier4);
    }
}
