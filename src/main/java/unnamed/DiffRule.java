/*
 * Ranks a pair of items for a match policy with fixed priority 1, and compareItems always returns
 * 2 or 3. A deeper check runs only when the first item is a Candidate2 and the second is a
 * non-skipped Config whose annotation name is in ReservedNames.primary or ReservedNames.secondary.
 * That check compares flags, the parent found by ListUtils.findParent and computed signatures, and
 * returns 2 early on any mismatch. Every other path ends at EnhancementUtils.isCompatible, which
 * gives 3 when the items are incompatible and 2 otherwise.
 */
package unnamed;

public final class DiffRule implements MatchPolicy {
    @Override
    public final int getPriority() {
        return 1;
    }

    @Override
    public final int compareItems(Item first, Item second, DeserializedMember member) {
        // Each getClass call works as a null check, so a null first or second item throws
        // NullPointerException here.
        first.getClass();
        second.getClass();
        check:
        {
            if (first instanceof Candidate2 && second instanceof Config && !ResultUtils.isSkipped(second)) {
                int marker = ConfigLookup.marker;
                Config config = (Config) second;
                Annotations annotations = (Annotations) config;
                AnnotationKey name = annotations.getName();
                name.getClass();
                // A name in neither reserved set leaves the labeled block and goes straight to the
                // compatibility test.
                if (!ReservedNames.primary.contains(name)) {
                    AnnotationKey otherName = annotations.getName();
                    otherName.getClass();
                    if (!ReservedNames.secondary.contains(otherName)) {
                        break check;
                    }
                }
                Candidate2 parent = ListUtils.findParent((Candidate2) first);
                boolean firstIsConfig = first instanceof Config;
                Config firstConfig;
                if (firstIsConfig) {
                    firstConfig = (Config) first;
                } else {
                    firstConfig = null;
                }
                // Returns 2 when the first item is not a Config or its flag differs from the
                // second's, unless a parent exists and the second item is flagged. For example, a
                // first item that is not a Config with a null parent gives 2, while the same item
                // with a parent and a flagged config continues.
                if ((firstConfig == null || config.isFlagged() != firstConfig.isFlagged())
                        && (parent == null || !config.isFlagged())) {
                    return 2;
                }
                // Applies to a SourceMember when the second item has no extension and the member
                // is not a subtype of the parent. The match then needs the parent to be a Config
                // found by ConfigLookup and the first item to be a Config.
                if (member instanceof SourceMember && config.getExtension() == null && parent != null
                        && !ListUtils.isSubtype(member, parent)) {
                    if (!(parent instanceof Config) || !firstIsConfig || ConfigLookup.find((Config) parent) == null) {
                        return 2;
                    }
                    // both sides must share the same computed signature
                    String signature = SignatureUtils.compute(config, 2);
                    Config original = ((Config) first).getOriginal();
                    // A first item with a null original throws NullPointerException here, before
                    // any signature comparison.
                    original.getClass();
                    if (!signature.equals(SignatureUtils.compute(original, 2))) {
                        return 2;
                    }
                }
            }
        }
        if (!EnhancementUtils.isCompatible(first, second)) {
            return 3;
        }
        return 2;
    }
}
