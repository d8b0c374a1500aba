/*
 * Mutable property reference that reads and writes the int flags field of a FlagsHolder; INSTANCE
 * is the shared reference.
 */
package unnamed;

public final class FlagsPropertyReference3 extends PropertyAccessor2 {
    public static final FlagsPropertyReference3 INSTANCE = new FlagsPropertyReference3(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((FlagsHolder) obj).flags);
    }

    /**
     * Any Number is accepted and narrowed with intValue, so a Double 3.7 stores 3.
     */
    @Override
    public final void set(Object obj, Object obj2) {
        ((FlagsHolder) obj).flags = ((Number) obj2).intValue();
    }

    public FlagsPropertyReference3(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
