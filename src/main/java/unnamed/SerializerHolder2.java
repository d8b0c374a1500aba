/*
 * Two shared DescriptorWrapper constants built with 2 from PRIMARY and SECONDARY; requireNonNull
 * makes class initialization fail if either is null.
 */
package unnamed;

import java.util.Objects;

public abstract class SerializerHolder2 {
    public static final DescriptorWrapper primaryDescriptor = new DescriptorWrapper(Objects.requireNonNull(DescriptorConstants.PRIMARY), (byte) 2);
    public static final DescriptorWrapper secondaryDescriptor = new DescriptorWrapper(Objects.requireNonNull(DescriptorConstants.SECONDARY), (byte) 2);
}
