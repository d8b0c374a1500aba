/*
 * Accessor for the int field a of ho1, registered under the name flags: get boxes it as Integer
 * and set stores any Number's intValue.
 */
package unnamed;

public final class FlagsAccessor extends x52 {
    public static final FlagsAccessor INSTANCE = new FlagsAccessor(ho1.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((ho1) obj).a);
    }

    /**
     * Non-integer numbers truncate; for example, 2.9 is stored as 2.
     */
    @Override
    public final void set(Object obj, Object obj2) {
        ((ho1) obj).a = ((Number) obj2).intValue();
    }

    public FlagsAccessor(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
