/*
 * Immutable record of a matched app, holding its package name, display name and a confidence
 * score. Equality and hashing cover all three fields, so two results with the same values count as
 * the same.
 */
package unnamed;

public final class AppMatchResult {
    public final String packageName;
    public final String displayName;
    public final double confidence;

    /**
     * Arguments come as package name, confidence, display name, an order unlike the fields; a null
     * name makes equals and hashCode throw NullPointerException.
     */
    public AppMatchResult(String packageName, double confidence, String displayName) {
        this.packageName = packageName;
        this.displayName = displayName;
        this.confidence = confidence;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppMatchResult) {
                AppMatchResult appMatchResult = (AppMatchResult) obj;
                // Double.compare treats two NaN confidences as equal and 0.0 and -0.0 as
                // different, unlike ==.
                if (this.packageName.equals(appMatchResult.packageName) && this.displayName.equals(appMatchResult.displayName) && Double.compare(this.confidence, appMatchResult.confidence) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        return Double.hashCode(this.confidence) + FragmentTransactions.combine(this.packageName.hashCode() * 31, 31, this.displayName);
    }

    @Override 
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppMatchResult(packageName=");
        sb.append(this.packageName);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", confidence=");
        sb.append(this.confidence);
        sb.append(")");
        return sb.toString();
    }
}
