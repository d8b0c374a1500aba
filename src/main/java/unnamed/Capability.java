/*
 * Holds the fields of one capability. Every field is set once by the constructor except
 * confidenceBoost and status, which are public and non-final. Code holding the object therefore
 * updates those two in place, and every reference to the same instance sees the change. The
 * toString output shows only the id and the status.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * One entry of the bundled knowledge/capabilities.json, as loaded by SolnezoHelper's registry
 * (kind 9). confidenceBoost and status change at run time: the boost is learned from feedback and
 * the status is downgraded to UNSUPPORTED by device checks.
 */
public final class Capability {
    public final String id;
    public final String title;
    public final CapabilityType type;
    public final CapabilityCategory category;
    public final List aliases;
    public final List keywords;
    public final String screen;
    public final String navigationPath;
    public final List supportedActions;
    /**
     * ClipboardHelper.resolve returns this as the execution kind, unless the capability needs
     * accessibility and the accessibility service is not running.
     */
    public final ExecutionKind preferredMethod;
    public final List fallbackMethods;
    public final boolean requiresPremium;
    public final String requiresPermission;
    /**
     * When this is true, ClipboardHelper.resolve returns null instead of preferredMethod while
     * SolnezoAccessibilityService.instance is null. The same capability can resolve differently
     * from call to call.
     */
    public final boolean requiresAccessibility;
    public final boolean requiresFocus;
    public final boolean requiresSelection;
    public final Map metadata;
    /**
     * Not final, so callers can add learned adjustments after construction without building a new
     * Capability.
     */
    public double confidenceBoost;
    public final int priority;
    /**
     * Not final, so a device check can mark this capability UNSUPPORTED on the loaded instance.
     */
    public CapabilityStatus status;

    public Capability(String id, String title, CapabilityType type, CapabilityCategory category, List aliases,
            List keywords, String screen, String navigationPath, List supportedActions, ExecutionKind preferredMethod,
            List fallbackMethods, boolean requiresPremium, String requiresPermission, boolean requiresAccessibility,
            boolean requiresFocus, boolean requiresSelection, Map metadata, double confidenceBoost, int priority,
            CapabilityStatus status) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.category = category;
        this.aliases = aliases;
        this.keywords = keywords;
        this.screen = screen;
        this.navigationPath = navigationPath;
        this.supportedActions = supportedActions;
        this.preferredMethod = preferredMethod;
        this.fallbackMethods = fallbackMethods;
        this.requiresPremium = requiresPremium;
        this.requiresPermission = requiresPermission;
        this.requiresAccessibility = requiresAccessibility;
        this.requiresFocus = requiresFocus;
        this.requiresSelection = requiresSelection;
        this.metadata = metadata;
        this.confidenceBoost = confidenceBoost;
        this.priority = priority;
        this.status = status;
    }

    @Override
    public String toString() {
        // Lists only the id and the status, so log lines stay short however large the lists and
        // metadata are.
        return "Capability(id=" + id + ", status=" + status + ")";
    }
}
