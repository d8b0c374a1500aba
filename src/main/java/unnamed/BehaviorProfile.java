/*
 * Immutable record of one app's usage pattern: package name, usage count, preferred hours and
 * days, and last-used time, with value-based equals, hashCode and toString.
 */
package unnamed;

import java.util.List;

public final class BehaviorProfile {
    public final long lastUsed;
    public final String packageName;
    public final List preferredDays;
    public final List preferredHours;
    public final int usageCount;

    public BehaviorProfile(String packageName, int usageCount, List preferredHours, List preferredDays, long lastUsed) {
        // Calling getClass on the argument throws NullPointerException for a null package name, so
        // equals and hashCode can use it without a null check.
        packageName.getClass();
        this.packageName = packageName;
        this.usageCount = usageCount;
        this.preferredHours = preferredHours;
        this.preferredDays = preferredDays;
        this.lastUsed = lastUsed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BehaviorProfile) {
                BehaviorProfile behaviorProfile = (BehaviorProfile) obj;
                // Equality compares package name, usage count, both lists by their own equals, and
                // lastUsed; both lists must be non-null, as they are dereferenced here.
                if (CollectionUtils.areEqual(this.packageName, behaviorProfile.packageName) && this.usageCount == behaviorProfile.usageCount && this.preferredHours.equals(behaviorProfile.preferredHours) && this.preferredDays.equals(behaviorProfile.preferredDays)) {
                    if (Double.compare(0.0d, 0.0d) == 0 && this.lastUsed == behaviorProfile.lastUsed) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds fields in a 31-based chain, package name first, then usage count, hours, days, a
        // fixed 0.0 term and lastUsed, matching the fields equals compares.
        return Long.hashCode(this.lastUsed) + ((Double.hashCode(0.0d) + FragmentTransactions.combineHash(this.preferredDays, FragmentTransactions.combineHash(this.preferredHours, CommonUtils.hashCombine(this.usageCount, this.packageName.hashCode() * 31, 31), 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BehaviorProfile(packageName=");
        sb.append(this.packageName);
        sb.append(", usageCount=");
        sb.append(this.usageCount);
        sb.append(", preferredHours=");
        sb.append(this.preferredHours);
        sb.append(", preferredDays=");
        sb.append(this.preferredDays);
        // averageConfidenceBoost is always printed as 0.0; there is no field behind it.
        sb.append(", averageConfidenceBoost=0.0, lastUsed=");
        return CommonUtils.appendLongAndString(sb, ")", this.lastUsed);
    }
}
