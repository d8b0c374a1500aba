/*
 * Describes the class reference held as target: describe renders Class ' plus the fully qualified
 * name that ClassIdLookup finds for target.klass, closed with a quote.
 */
package unnamed;

public final class ReflectionProperty implements DescribableSource {
    public final BinaryClassRef target;

    public ReflectionProperty(final BinaryClassRef owner, final SourceMetadata name, final SourceStability signature) {
        this.target = owner;
    }

    @Override
    public final String toString() {
        return ReflectionProperty.class.getSimpleName() + ": " + this.target;
    }

    @Override
    public final String describe() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Class '");
        return StringHelpers.appendClosing(sb, ClassIdLookup.forClass(this.target.klass).classId().fqName.value, '\'');
    }
}
