/*
 * Gives property-style access to FlagsOwner.flags: get boxes the int as an Integer, and set
 * accepts any Number and stores its intValue.
 */
package unnamed;

public final class FlagsProperty4 extends PropertyAccessor2 {
    public static final FlagsProperty4 instance = new FlagsProperty4(FlagsOwner.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object receiver) {
        return Integer.valueOf(((FlagsOwner) receiver).flags);
    }

    @Override
    public final void set(Object receiver, Object value) {
        ((FlagsOwner) receiver).flags = ((Number) value).intValue();
    }

    public FlagsProperty4(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
