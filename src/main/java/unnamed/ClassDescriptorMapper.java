/*
 * Maps one input object to a descriptor, choosing the mapping by the kind byte fixed at
 * construction. Kind 0 wraps a ClassDescriptor in a PackageFragment built with the owner's
 * secondary field. Any other kind turns a ClassRequest into a MissingClassDescriptor placed inside
 * a container that is resolved through the owner.
 */
package unnamed;

import java.util.List;

public final class ClassDescriptorMapper implements CompletionHandler2 {
    public final byte kind;
    public final ActionRegistry owner;

    public ClassDescriptorMapper(ActionRegistry owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object t) {
        byte kind = this.kind;
        int defaultCount = 0;
        ActionRegistry owner = this.owner;
        switch (kind) {
            case 0:
                ClassDescriptor it = (ClassDescriptor) t;
                it.getClass();
                return new PackageFragment((ModelRegistry) owner.secondary, it, (byte) 0);
            default:
                ClassRequest request = (ClassRequest) t;
                request.getClass();
                ClassId classId = request.classId;
                List counts = request.typeParametersCount;
                MissingClassDescriptor parameters;
                if (!classId.local) {
                    ClassId outerClassId = classId.getOuterClassId();
                    // A nested class recurses through owner.createRequest for its outer class id,
                    // passing CollectionUtils.drop(1, counts). A top-level class instead gets its
                    // container from the cached function in owner.tertiary, keyed by the package
                    // name.
                    DeclarationContainer container = outerClassId != null ? owner.createRequest(outerClassId, CollectionUtils.drop(1, counts)) : (DeclarationContainer) ((CachedFunction) owner.tertiary).invoke(classId.packageFqName);
                    boolean nested = classId.isNestedClass();
                    Integer first;
                    // When CollectionUtils.firstOrNull gives null, the type parameter count falls
                    // back to 0.
                    parameters = new MissingClassDescriptor((DescriptorStorage) owner.primary, container, classId.getShortClassName(), nested, (first = (Integer) CollectionUtils.firstOrNull(counts)) != null ? first.intValue() : defaultCount);
                } else {
                    // A local class cannot be resolved here, so ValueChecks.fail receives the
                    // class id and a message, and null is returned if that call returns.
                    ValueChecks.fail(classId, "Unresolved local class: ");
                    parameters = null;
                }

                return parameters;
        }
    }
}
