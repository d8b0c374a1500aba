/*
 * A descriptor for inline classes that compares equal by serial name, type parameter descriptors
 * and the name and kind of each element, not by identity.
 */
package unnamed;

import java.util.Arrays;

public final class InlineClassDescriptor extends ProviderHolder
{
    private final boolean isInline;

    public InlineClassDescriptor(String s, SerializerProvider serializerProvider)
    {
        super(s, serializerProvider, 1);
        isInline = true;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof InlineClassDescriptor))
            return false;
        SerialDescriptor other = (SerialDescriptor)obj;
        if(!ListUtils.areEqual(getSerialName(), other.getSerialName()))
            return false;
        InlineClassDescriptor inlineclassdescriptor = (InlineClassDescriptor)obj;
        // The other descriptor must report inline and have equal type parameter descriptor arrays;
        // if not, the result is false even when the names match.
        if(inlineclassdescriptor.isInline() && Arrays.equals(getTypeParameterDescriptors$kotlinx_serialization_core(), inlineclassdescriptor.getTypeParameterDescriptors$kotlinx_serialization_core()))
        {
            if(getElementsCount() != other.getElementsCount())
                return false;
            int count = getElementsCount();
            // Elements are compared position by position, so the same elements in a different
            // order are not equal.
            for(int i = 0; i < count; i++)
                if(!ListUtils.areEqual(getElementDescriptor(i).getSerialName(), other.getElementDescriptor(i).getSerialName()) || !ListUtils.areEqual(getElementDescriptor(i).getKind(), other.getElementDescriptor(i).getKind()))
                    return false;

            return true;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // The hash only scales the inherited hash by 31, so two equal descriptors hash alike only
        // when their inherited hashes agree.
        return super.hashCode() * 31;
    }

    @Override
    public boolean isInline()
    {
        return isInline;
    }

}
