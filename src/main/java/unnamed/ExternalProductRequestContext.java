/*
 * Value object for an optional origin product id that is compared, hashed and printed by that id
 * alone, with null allowed.
 */
package unnamed;

public final class ExternalProductRequestContext extends ProductRequestContext {
    public final Integer originAssociatedProductId;

    public ExternalProductRequestContext(Integer num) {
        this.originAssociatedProductId = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProductRequestContext) {
            Integer num = this.originAssociatedProductId;
            ExternalProductRequestContext other = (ExternalProductRequestContext) ((ProductRequestContext) obj);
            // Two contexts with null ids are equal, and a null id never equals a non-null one.
            if (num == null) {
                return other.originAssociatedProductId == null;
            }
            return num.equals(other.originAssociatedProductId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer num = this.originAssociatedProductId;
        // A null id hashes to 1000003, and id 5 gives 5 ^ 1000003 = 1000006.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
    }
}
