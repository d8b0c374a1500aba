/*
 * Immutable record of an app's package, display name, capability list and three optional strings.
 * Equality, hashing and text form are all value-based, in the style of a Kotlin data class.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class AppMetadata {
    public final String packageName;
    public final String name;
    /**
     * The constructor stores the caller's list by reference, so later changes to that list also
     * change equals and hashCode results. Lists compare equal only when they hold equal elements
     * in the same order.
     */
    public final ArrayList capabilities;
    public final String searchAction;
    public final String deepLinkPattern;
    public final String automationPlan;

    public AppMetadata(String packageName, String name, ArrayList capabilities, String searchAction, String deepLinkPattern, String automationPlan) {
        this.packageName = packageName;
        this.name = name;
        this.capabilities = capabilities;
        this.searchAction = searchAction;
        this.deepLinkPattern = deepLinkPattern;
        this.automationPlan = automationPlan;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z;
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppMetadata)) {
            return false;
        }
        AppMetadata appMetadata = (AppMetadata) other;
        // These first three fields are dereferenced directly, so equals throws
        // NullPointerException if any of them is null. The last three are compared with the
        // null-tolerant areEqual.
        if (!this.packageName.equals(appMetadata.packageName) || !this.name.equals(appMetadata.name) || !this.capabilities.equals(appMetadata.capabilities)) {
            return false;
        }
        z = Intrinsics.areEqual(this.searchAction, appMetadata.searchAction);
        if (!z) {
            return false;
        }
        boolean z2 = Intrinsics.areEqual(this.deepLinkPattern, appMetadata.deepLinkPattern);
        if (!z2) {
            return false;
        }
        return Intrinsics.areEqual(this.automationPlan, appMetadata.automationPlan);
    }

    @Override
    public final int hashCode() {
        // Folds all six fields with multiplier 31, in the same fields that equals compares, so
        // equal records hash alike. Each null optional string adds 0 before the next multiply.
        int iHashCode = ((((this.packageName.hashCode() * 31) + this.name.hashCode()) * 31) + this.capabilities.hashCode()) * 31;
        String str = this.searchAction;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.deepLinkPattern;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.automationPlan;
        return iHashCode3 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AppMetadata(packageName=" + this.packageName + ", name=" + this.name + ", capabilities=" + this.capabilities + ", searchAction=" + this.searchAction + ", deepLinkPattern=" + this.deepLinkPattern + ", automationPlan=" + this.automationPlan + ")";
    }
}
