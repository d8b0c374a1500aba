/*
 * Holds one catalog entry as three final fields (package name, display name and alias list) and
 * gives it value equality, hashing and a readable toString over all three.
 */
package unnamed;

import java.util.List;

public final class AppDefinition {
    public final List aliases;
    public final String displayName;
    public final String packageName;

    public AppDefinition(String packageName, String displayName, List aliases) {
        this.packageName = packageName;
        this.displayName = displayName;
        this.aliases = aliases;
    }

    /**
     * Equal only to another AppDefinition whose package name, display name and alias list are all
     * equal. A null field on this instance throws NullPointerException here.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AppDefinition) && this.packageName.equals(((AppDefinition) obj).packageName) && this.displayName.equals(((AppDefinition) obj).displayName) && this.aliases.equals(((AppDefinition) obj).aliases);
        }
        return true;
    }

    /**
     * Starts from the package name's hash times 31, folds in the display name through combineHash,
     * then adds the alias list's hash, so every field that equals compares feeds the hash.
     */
    public final int hashCode() {
        int combined = FragmentTransactions.combineHash(this.packageName.hashCode() * 31, 31, this.displayName);
        return this.aliases.hashCode() + combined;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AppDefinition(packageName=");
        sb.append(this.packageName);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", aliases=");
        sb.append(this.aliases);
        sb.append(")");
        return sb.toString();
    }
}
