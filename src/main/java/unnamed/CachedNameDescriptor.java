/*
 * Wraps a NamedElement and calls computeName once, in the constructor, so displayName returns that
 * stored string without computing it again.
 */
package unnamed;

public final class CachedNameDescriptor extends Preconditions {
    public final NamedElement source;
    public final String cachedName;

    public CachedNameDescriptor(NamedElement source) {
        this.source = source;
        this.cachedName = source.computeName();
    }

    @Override
    public final String displayName() {
        return this.cachedName;
    }
}
