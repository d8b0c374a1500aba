/*
 * Tests whether a descriptor node is a DeserializedMember whose descriptor is an
 * InlineClassDescriptor2; the wider test also accepts a ValueClassDescriptor. The static block
 * resolves a descriptor for kotlin.jvm.JvmInline and loads it once, on first use of the class,
 * before either test can run.
 */
package unnamed;

public abstract class InlineClassUtils {
    public static final int FLAG = 0;

    static {
        ClassDescriptor classDescriptor = new ClassDescriptor("kotlin.jvm.JvmInline");
        classDescriptor.resolve();
        DescriptorKey key = classDescriptor.classId.asKey();
        ClassDescriptor root = ClassDescriptor.ROOT;
        UtilsKt.resolve(key).descriptor.load();
        new ClassDescriptor("kotlin.jvm.JvmName");
    }

    public static final boolean isInlineClass(DescriptorNode descriptorNode) {
        return (descriptorNode instanceof DeserializedMember) && (((DeserializedMember) descriptorNode).getDescriptor() instanceof InlineClassDescriptor2);
    }

    public static final boolean isInlineOrValueClass(DescriptorNode descriptorNode) {
        return isInlineClass(descriptorNode) || ((descriptorNode instanceof DeserializedMember) && (((DeserializedMember) descriptorNode).getDescriptor() instanceof ValueClassDescriptor));
    }
}
