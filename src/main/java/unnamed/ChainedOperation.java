/*
 * Combines two operations into one by running first, then second; nesting instances builds longer
 * chains.
 */
package unnamed;

public final class ChainedOperation extends ChainableOperation {
    public final ChainableOperation first;
    public final ChainableOperation second;

    public ChainedOperation(ChainableOperation first, ChainableOperation second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean isRestrictive() {
        // True when either part is restrictive; the permissive check below follows the same rule.
        return this.first.isRestrictive() || this.second.isRestrictive();
    }

    @Override
    public final boolean isPermissive() {
        return this.first.isPermissive() || this.second.isPermissive();
    }

    @Override
    public final Filter2 apply(Filter2 declaredMemberScope) {
        // Order matters: second receives the scope already changed by first.
        return this.second.apply(this.first.apply(declaredMemberScope));
    }

    @Override
    public final TypeProjection find(Candidate typeMapping) {
        TypeProjection projection = this.first.find(typeMapping);
        // first takes priority; second is asked only when first finds nothing.
        return projection == null ? this.second.find(typeMapping) : projection;
    }

    @Override
    public final Candidate transform(Candidate typeMapping, TypeVariance visibilityLevel) {
        return this.second.transform(this.first.transform(typeMapping, visibilityLevel), visibilityLevel);
    }
}
