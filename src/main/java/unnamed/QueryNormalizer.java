package unnamed;

/** Folds a spoken or typed query to lower case with Turkish letters folded, through CollectionUtils.normalizeText. */
public final class QueryNormalizer {

    public String normalize(String query) {
        return CollectionUtils.normalizeText(query);
    }
}
