/*
 * Holds JVM naming constants and turns property names into getter names, keeping names that
 * already read as boolean getters.
 */
package unnamed;

public abstract class JvmAbi {
    public static final ClassDescriptor JVM_FIELD_ANNOTATION = new ClassDescriptor("kotlin.jvm.JvmField");
    public static final ClassId REPEATABLE_CONTAINER_CLASS_ID;

    static {
        ClassKeyUtils.fromName(JVM_FIELD_ANNOTATION);
        ClassKeyUtils.fromName(new ClassDescriptor("kotlin.reflect.jvm.internal.ReflectionFactoryImpl"));
        REPEATABLE_CONTAINER_CLASS_ID = ClassKeyUtils.fromString("kotlin/jvm/internal/RepeatableContainer", false);
    }

    public static final String getterName(String name) {
        // Example: "isValid" is returned as it is. "island" fails the check, because 'l' is
        // lowercase, and becomes "get" plus capitalize's result.
        return isGetterName(name) ? name : "get".concat(CloseableUtils.capitalize(name));
    }

    public static final boolean isGetterName(String name) {
        // A bare "is" of length 2 is never a getter name, and the length check also keeps
        // charAt(2) inside the string.
        if (StringPrefixUtils.startsWithPrefix(name, "is", false) && name.length() != 2) {
            // The character after "is" must not be a lowercase letter.
            char charAt = name.charAt(2);
            // 97 and 122 are 'a' and 'z', so this passes when the character falls outside that
            // range, e.g. 'V' (86) in "isValid".
            return ListUtils.compare(97, charAt) > 0 || ListUtils.compare(charAt, 122) > 0;
        }
        return false;
    }
}
