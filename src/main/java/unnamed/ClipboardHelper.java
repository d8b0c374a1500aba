package unnamed;

import android.content.Context;

/**
 * The assistant's clipboard access, shared by the plan coordinator and the session. It keeps the
 * context it was built with; no caller calls a member of it yet.
 */
public final class ClipboardHelper {
    public final Context context;

    public ClipboardHelper(Context context) {
        this.context = context;
    }

    // ReasoningLearner / AutomationStepResolver call it as the capability mapper (accessibilityGate)
    /**
     * The execution kind a capability runs with: its preferred method, or none while it needs the
     * accessibility service and that service is not running.
     */
    public ExecutionKind resolve(Capability capability) {
        if (capability.requiresAccessibility && com.solnezo.launcher.SolnezoAccessibilityService.instance == null) {
            return null;
        }
        return capability.preferredMethod;
    }
}
