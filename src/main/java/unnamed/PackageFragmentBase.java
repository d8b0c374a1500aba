/*
 * Base for package fragment declarations. It names itself after the last segment of the package
 * name, or the root name for the root package. It reports RequestCache.NONE as its source, routes
 * visitors to visitPackageFragment and returns its module narrowed to ModelRegistry.
 */
package unnamed;

public abstract class PackageFragmentBase extends DeclarationBase implements PackageFragment {
    public final ClassDescriptor fqName;
    public final String debugName;

    public PackageFragmentBase(ModelRegistry moduleDescriptor, ClassDescriptor fqName) {
        super(moduleDescriptor, PlatformUtils.DEFAULT, fqName.info.isRoot() ? QualifiedPath.ROOT_NAME : fqName.info.shortName(), RequestCache.NONE);
        this.fqName = fqName;
        // Built once in the constructor, so toString returns this text without reformatting.
        this.debugName = "package " + fqName + " of " + moduleDescriptor;
    }

    @Override // unnamed.DeclarationBase
    public final Object accept(DeclarationVisitor visitor, Object data) {
        return visitor.visitPackageFragment(this, data);
    }

    @Override
    public RequestCache getSource() {
        return RequestCache.NONE;
    }

    @Override // unnamed.DeclarationBase
    public final ModelRegistry getModule() {
        DescriptorNode moduleDescriptor = super.getModule();
        return (ModelRegistry) moduleDescriptor;
    }

    public String toString() {
        return this.debugName;
    }
}
