/*
 * Exposes the int flags field of FlagsHolder as a property accessor, boxing it on read and
 * unboxing it on write.
 */
package unnamed;

public final class FlagsProperty extends PropertyAccessor2 {
    public static final FlagsProperty FLAGS = new FlagsProperty(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsProperty(Class<?> owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public Object get(Object receiver) {
        return Integer.valueOf(((FlagsHolder) receiver).flags);
    }

    /**
     * Accepts any Number, and intValue truncates fractions and wraps values outside the int range.
     */
    @Override
    public void set(Object receiver, Object value) {
        ((FlagsHolder) receiver).flags = ((Number) value).intValue();
    }
}
