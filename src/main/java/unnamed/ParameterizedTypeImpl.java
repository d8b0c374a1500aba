/*
 * Represents a generic type, a raw class with type arguments and an optional owner, and compares
 * equal to any other ParameterizedType with the same parts. The argument list becomes an array
 * once, at construction. equals, hashCode and getTypeName all build on that raw type, owner and
 * array.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType, Type {
    public final Class<?> rawType;
    public final Type ownerType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Class<?> rawType, Type ownerType, ArrayList typeArgs) {
        this.rawType = rawType;
        this.ownerType = ownerType;
        this.typeArguments = (Type[]) typeArgs.toArray(new Type[0]);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ParameterizedType) {
            ParameterizedType otherType = (ParameterizedType) obj;
            Type otherRaw = otherType.getRawType();
            if (rawType.equals(otherRaw)) {
                // The owner and the arguments must also match; the argument arrays are compared
                // element by element by Arrays.equals.
                if (CollectionUtils.equal(ownerType, otherType.getOwnerType())) {
                    if (Arrays.equals(typeArguments, otherType.getActualTypeArguments())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this type.
     */
    public Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    public Type getOwnerType() {
        return this.ownerType;
    }

    public Type getRawType() {
        return this.rawType;
    }

    public String getTypeName() {
        StringBuilder sb = new StringBuilder();
        Class<?> rawCls = rawType;
        Type owner = ownerType;
        // With an owner, the name is the owner's name, a $ and the raw class's simple name;
        // without one, the raw class is named alone. A type with no arguments gets no angle
        // brackets.
        if (owner != null) {
            sb.append(ClassKeyUtils.typeName(owner));
            sb.append("$");
            sb.append(rawCls.getSimpleName());
        } else {
            sb.append(ClassKeyUtils.typeName(rawCls));
        }
        Type[] args = typeArguments;
        if (args.length != 0) {
            ArrayUtils.appendJoined(args, sb, ", ", "<", ">", "...", TypeToStringFunction.INSTANCE);
        }
        return sb.toString();
    }

    public int hashCode() {
        int hc = rawType.hashCode();
        Type owner = ownerType;
        // A null owner contributes 0, so an ownerless type hashes as the raw type's hash XOR the
        // argument array's hash.
        hc ^= owner != null ? owner.hashCode() : 0;
        return hc ^ Arrays.hashCode(this.typeArguments);
    }

    public String toString() {
        return getTypeName();
    }
}
