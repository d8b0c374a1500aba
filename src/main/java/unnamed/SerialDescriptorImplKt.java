/*
 * Shared helpers for serial descriptors. They build a hash from the serial name, the type
 * parameters, and the element names and kinds, and a text form that lists the elements by index.
 */
package unnamed;

import java.util.Arrays;

public abstract class SerialDescriptorImplKt {
    public static CharSequence elementToString(SerialDescriptor descriptor, int index) {
        // Formats one element as its name, a colon and a space, then its descriptor's serial name.
        // Element "x" with serial name "kotlin.Int" gives "x: kotlin.Int".
        return toStringImpl$lambda$0(descriptor, index);
    }

    public static final <SD extends SerialDescriptor> boolean equalsImpl(SD descriptor, Object other, Function2 typeParametersEqual) {
        descriptor.getClass();
        typeParametersEqual.getClass();
        if (descriptor != other) {
            CollectionUtils.fail();
            throw null;
        }
        return true;
    }

    public static final int hashCodeImpl(SerialDescriptor serialDescriptor, SerialDescriptor[] typeParameterDescriptors) {
        serialDescriptor.getClass();
        typeParameterDescriptors.getClass();
        // Starts with the serial name's hash times 31, plus Arrays.hashCode of the type-parameter
        // descriptors.
        int result = serialDescriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParameterDescriptors);
        Iterable<SerialDescriptor> elementDescriptors = SerialDescriptorExtensions.getElementDescriptors(serialDescriptor);
        int namesHash = 1;
        // Folds each element's serial name into a 31-based hash; a null name counts as 0.
        for (SerialDescriptor desc : elementDescriptors) {
            String serialName = desc.getSerialName();
            namesHash = namesHash * 31 + (serialName != null ? serialName.hashCode() : 0);
        }

        int kindsHash = 1;
        // Walks the same elements again and folds their kinds the same way, with a null kind
        // counting as 0.
        for (SerialDescriptor desc : elementDescriptors) {
            SerialKind kind = desc.getKind();
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }

        // Combines the three parts as ((result * 31) + namesHash) * 31 + kindsHash.
        return (result * 31 + namesHash) * 31 + kindsHash;
    }

    public static final String toStringImpl(SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        // Joins the element indexes with ", ", using the serial name plus "(" as prefix and ")" as
        // suffix. Each index is rendered by an ActionHandler of kind 21 bound to this descriptor.
        return CollectionUtilsKt.joinToString(Closeables.range(0, serialDescriptor.getElementsCount()), ", ", serialDescriptor.getSerialName() + "(", ")", new ActionHandler(serialDescriptor, (byte)21), 24);
    }

    private static final CharSequence toStringImpl$lambda$0(SerialDescriptor descriptor, int index) {
        return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).getSerialName();
    }
}
