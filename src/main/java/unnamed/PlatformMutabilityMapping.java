/*
 * Immutable triple linking a Java class id to a read-only and a mutable Kotlin class id, with
 * value equality and hashing over all three.
 */
package unnamed;

public final class PlatformMutabilityMapping {
    public final ClassId javaClass;
    public final ClassId kotlinReadOnly;
    public final ClassId kotlinMutable;

    /**
     * No null checks here; a null id makes equals or hashCode throw NullPointerException.
     */
    public PlatformMutabilityMapping(ClassId javaClass, ClassId kotlinReadOnly, ClassId kotlinMutable) {
        this.javaClass = javaClass;
        this.kotlinReadOnly = kotlinReadOnly;
        this.kotlinMutable = kotlinMutable;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlatformMutabilityMapping) {
                PlatformMutabilityMapping platformMutabilityMapping = (PlatformMutabilityMapping) obj;
                // All three ids must match position by position, so swapping the read-only and
                // mutable ids gives an unequal mapping.
                if (this.javaClass.equals(platformMutabilityMapping.javaClass) && this.kotlinReadOnly.equals(platformMutabilityMapping.kotlinReadOnly) && this.kotlinMutable.equals(platformMutabilityMapping.kotlinMutable)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        // Standard 31-multiplier chain, (javaClass*31 + kotlinReadOnly)*31 + kotlinMutable; with
        // hashes 1, 2 and 3 that is (31+2)*31+3 = 1026.
        int hashCode = this.javaClass.hashCode() * 31;
        return this.kotlinMutable.hashCode() + ((this.kotlinReadOnly.hashCode() + hashCode) * 31);
    }

    @Override 
    public final String toString() {
        StringBuilder sb = new StringBuilder("PlatformMutabilityMapping(javaClass=");
        sb.append(this.javaClass);
        sb.append(", kotlinReadOnly=");
        sb.append(this.kotlinReadOnly);
        sb.append(", kotlinMutable=");
        sb.append(this.kotlinMutable);
        sb.append(")");
        return sb.toString();
    }
}
