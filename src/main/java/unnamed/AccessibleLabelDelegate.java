/*
 * Adds a click accessibility action, labelled from a string resource, to each node after the
 * wrapped delegate has filled that node in.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class AccessibleLabelDelegate extends AccessibilityDelegateBase {
    public final NodeAction action;

    public AccessibleLabelDelegate(Context context, int labelRes) {
        // 16 is the click action id.
        action = new NodeAction(16, context.getString(labelRes));
    }

    @Override
    public void onInitializeNodeInfo(View view, NodeInfo nodeInfo) {
        // Runs first so that the extra action lands on node info that is already fully populated.
        originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        nodeInfo.addAction(action);
    }
}
