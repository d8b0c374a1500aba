/*
 * Member scope that lists the subpackages of one package, taken from a ModelRegistry.
 * getContributedDescriptors returns package views only when the filter accepts packages. It keeps
 * those whose short name passes the name predicate and skips special names and empty packages. It
 * adds no extra names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class SubpackageScope extends AbstractMemberScope {
    public final ModelRegistry registry;
    public final ClassDescriptor classDescriptor;

    public SubpackageScope(ModelRegistry modelRegistry, ClassDescriptor classDescriptor) {
        super();
        this.registry = modelRegistry;
        this.classDescriptor = classDescriptor;
    }

    @Override
    public final Set getAdditionalNames() {
        return EmptySets.INSTANCE;
    }

    @Override
    public final Collection getContributedDescriptors(IdGenerator idGenerator, CompletionHandler2 completionHandler2) {
        // Returns an empty list when the filter rejects packages, or when this is the root package
        // and top-level packages are excluded.
        if (!idGenerator.accepts(IdGenerator.PACKAGES) || (this.classDescriptor.path.isRoot() && idGenerator.excludes.contains(KindExclusion.TOP_LEVEL_PACKAGES))) {
            return EmptyLists.INSTANCE;
        }
        Collection<ClassDescriptor> subPackages = this.registry.getSubPackagesOf(this.classDescriptor, completionHandler2);
        // The size is only a starting capacity; filtering can leave the result shorter.
        Collection arrayList = new ArrayList(subPackages.size());
        for (ClassDescriptor subPackage : subPackages) {
            AnnotationKey shortName = subPackage.path.shortName();
            if (((Boolean) completionHandler2.invoke(shortName)).booleanValue()) {
                ResultSet packageView = null;
                // A special name never gets a package view, so it is skipped.
                if (!shortName.special) {
                    ResultSet candidate = this.registry.getPackage(this.classDescriptor.child(shortName));
                    // Empty packages are left out
                    if (!((Boolean) LazyDelegates.getValue(candidate.emptyDelegate, ResultSet.PROPERTIES[1])).booleanValue()) {
                        packageView = candidate;
                    }
                }
                if (packageView != null) {
                    arrayList.add(packageView);
                }
            }
        }
        return arrayList;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("subpackages of ");
        stringBuilder.append(this.classDescriptor);
        stringBuilder.append(" from ");
        // Names both the package and the registry, for debugging.
        stringBuilder.append(this.registry);
        return stringBuilder.toString();
    }
}
