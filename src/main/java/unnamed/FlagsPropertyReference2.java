/*
 * Property reference named flags that reads and writes field a of a jo1 receiver.
 */
package unnamed;

public final class FlagsPropertyReference2 extends x52 {
    public static final FlagsPropertyReference2 flagsProperty = new FlagsPropertyReference2(jo1.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsPropertyReference2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object receiver) {
        return ((jo1) receiver).a;
    }

    /**
     * set accepts any Number and stores intValue(), so a Long beyond int range wraps.
     */
    @Override
    public final void set(Object receiver, Object value) {
        ((jo1) receiver).a = ((Number) value).intValue();
    }
}
