/*
 * An ih3 built with byte 22 whose F0 maps listItem through owner.w, projects it with bn3.INVARIANT
 * and wraps the result with owner.G; null arguments throw first.
 */
package unnamed;

public final class TypeProjectionHelper extends ih3 {
    public final y00 owner;
    public final ri3 projection;

    public TypeProjectionHelper(y00 owner, ri3 projection) {
        super((byte) 22);
        this.owner = owner;
        this.projection = projection;
    }

    @Override
    public final cu2 F0(kh3 comparisonContext, uq1 listItem) {
        comparisonContext.getClass();
        listItem.getClass();
        return this.owner.G(this.projection.f((qq1) this.owner.w(listItem), bn3.INVARIANT));
    }
}
