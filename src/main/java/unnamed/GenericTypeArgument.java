/*
 * Lazily produces one type argument, chosen by `index`, with `kind` deciding where it comes from.
 * Kind 0 asks the supplier held in `target` for a ReflectedType and derives the Java reflection
 * type of that argument. Kind 1 reads the entry from a List held in `target`. Every other kind
 * reads it from the argument list of an ArgumentSource. Each call to invoke computes the result
 * afresh.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;

public final class GenericTypeArgument implements Supplier4 {
    /**
     * Selects the branch in invoke; only 0 and 1 have their own cases, and all other values share
     * the ArgumentSource branch.
     */
    public final byte kind;
    public final Object target;
    public final int index;

    /**
     * Arguments arrive as target, index, kind, which is not the field order.
     */
    public GenericTypeArgument(Object obj, int i, byte b) {
        this.kind = b;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        int index = this.index;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ReflectedType reflectedType = (ReflectedType) ((Supplier4) target).invoke();
                ReflectionLambda initializer = new ReflectionLambda(reflectedType, (byte) 8);
                // The argument list is wrapped in a lazy value, and only the ParameterizedType
                // branch calls getValue on it.
                LazyValue arguments = Lazies.lazy(LazyMode.PUBLICATION, initializer);
                SoftLazy javaTypeProvider = reflectedType.javaTypeProvider;
                Type type = null;
                Type javaType;
                if (javaTypeProvider != null) {
                    javaType = (Type) javaTypeProvider.invoke();
                } else {
                    javaType = null;
                }
                // For a plain Class the answer is the array component type, so String[] gives
                // String; any non-array class gives Object.
                if (javaType instanceof Class) {
                    Class cls = (Class) javaType;
                    type = cls.isArray() ? cls.getComponentType() : Object.class;
                } else if (javaType instanceof GenericArrayType) {
                    // A generic array has a single argument, its component type, so any other
                    // index goes to throwForType, and type stays null if that call returns.
                    if (index == 0) {
                        type = ((GenericArrayType) javaType).getGenericComponentType();
                    } else {
                        ThrowingCallbackAdapter.throwForType(reflectedType, "Array type has been queried for a non-0th argument: ");
                    }
                } else if (javaType instanceof ParameterizedType) {
                    type = (Type) ((List) arguments.getValue()).get(index);
                    // A wildcard resolves to its first lower bound if it has one, otherwise to its
                    // first upper bound: `? super Integer` gives Integer, and `? extends Number`
                    // gives Number.
                    if (type instanceof WildcardType) {
                        WildcardType wildcardType = (WildcardType) type;
                        Type[] lowerBounds = wildcardType.getLowerBounds();
                        type = (Type) ArrayUtils.firstOrNull(lowerBounds);
                        if (type == null) {
                            Type[] upperBounds = wildcardType.getUpperBounds();
                            type = (Type) ArrayUtils.first(upperBounds);
                        }
                    }
                } else {
                    ThrowingCallbackAdapter.throwForType(reflectedType, "Non-generic type has been queried for arguments: ");
                }
                return type;
            }
            case 1:
                // The list entry is cast to TypeReference; an index outside the list fails inside
                // List.get.
                return (TypeReference) ((List) target).get(index);
            default: {
                Object argument = ((ArgumentSource) target).getArguments().get(index);
                return (TypeReference) argument;
            }
        }
    }
}
