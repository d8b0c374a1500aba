/*
 * Describes one visibility level and how it ranks against others, with one shared instance in
 * PROTECTED_AND_PACKAGE.
 */
package unnamed;

public final class ProtectedAndPackageVisibility extends Visibility {
    public static final ProtectedAndPackageVisibility PROTECTED_AND_PACKAGE = new ProtectedAndPackageVisibility("protected_and_package", true);

    public ProtectedAndPackageVisibility(String name, boolean flag) {
        super(name, flag);
    }

    /**
     * Traced: the same instance gives 0, PrivateVisibility gives null, meaning no ordering,
     * PackagePrivateVisibility or PublicVisibility gives 1, and any other visibility gives -1.
     */
    @Override // unnamed.Visibility
    public final Integer compareVisibility(Visibility other) {
        other.getClass();
        if (this == other) {
            return 0;
        }
        if (other == PrivateVisibility.INSTANCE) {
            return null;
        }
        VisibilityLogger defaults = VisibilityUtils.DEFAULT;
        if (other == PackagePrivateVisibility.INSTANCE || other == PublicVisibility.INSTANCE) {
            return 1;
        }
        return -1;
    }

    @Override // unnamed.Visibility
    public final String getDisplayName() {
        return "protected/*protected and package*/";
    }

    @Override // unnamed.Visibility
    public final Visibility getNormalizedVisibility() {
        return ProtectedVisibility.INSTANCE;
    }
}
