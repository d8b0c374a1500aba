/*
 * Exposes the int counter field of a ComponentBuilder as a readable and writable property: get
 * boxes it as an Integer, and set converts a Number to int before storing it.
 */
package unnamed;

public final class FlagsProperty3 extends PropertyAccessor2 {
    public static final FlagsProperty3 INSTANCE = new FlagsProperty3(ComponentBuilder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object receiver) {
        return Integer.valueOf(((ComponentBuilder) receiver).counter);
    }

    @Override
    public final void set(Object receiver, Object value) {
        ((ComponentBuilder) receiver).counter = ((Number) value).intValue();
    }

    public FlagsProperty3(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
