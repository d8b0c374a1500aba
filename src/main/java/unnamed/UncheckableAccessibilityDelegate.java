/*
 * Accessibility delegate that makes a view never report itself as checkable or checked. It
 * overrides whatever the default event and node info set.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public final class UncheckableAccessibilityDelegate extends View.AccessibilityDelegate {
    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        // The default implementation fills the event first, so clearing checked afterwards
        // overrides it.
        super.onInitializeAccessibilityEvent(view, event);
        event.setChecked(false);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setCheckable(false);
        info.setChecked(false);
    }
}
