/*
 * Declares a descriptor that accepts a visitor and exposes its base, original and name.
 */
package unnamed;

public interface DescriptorNode extends Descriptor {
    public abstract Object visit(DescriptorVisitor descriptorVisitor, Object obj);

    DescriptorNode getBase();

    DescriptorNode getOriginal();

    AnnotationKey getName();
}
