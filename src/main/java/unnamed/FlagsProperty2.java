/*
 * Singleton property accessor that exposes a CountedList's count field, boxed as an int, under the
 * name flags.
 */
package unnamed;

public final class FlagsProperty2 extends PropertyAccessor2 {
    public static final FlagsProperty2 INSTANCE = new FlagsProperty2(CountedList.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((CountedList) obj).count);
    }

    /**
     * The first argument is the CountedList receiver and the second is the new value. That value
     * may be any Number and is truncated with intValue.
     */
    @Override
    public final void set(Object value, Object receiver) {
        ((CountedList) value).count = ((Number) receiver).intValue();
    }

    public FlagsProperty2(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
