/*
 * A singleton, mutable property reference for a flags property that reads and writes
 * ComponentBuilder's counter field directly.
 */
package unnamed;

public final class FlagsPropertyReference extends PropertyAccessor2 {
    public static final FlagsPropertyReference INSTANCE = new FlagsPropertyReference(ComponentBuilder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((ComponentBuilder) obj).counter);
    }

    /**
     * Any Number is accepted and narrowed with intValue, so a Long beyond int range wraps rather
     * than failing.
     */
    @Override
    public final void set(Object receiver, Object value) {
        ((ComponentBuilder) receiver).counter = ((Number) value).intValue();
    }

    public FlagsPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
