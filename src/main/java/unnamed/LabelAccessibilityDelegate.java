/*
 * Accessibility delegate that, after the default node setup, marks the view as labeled by the
 * controller's text input field.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabelAccessibilityDelegate extends View.AccessibilityDelegate {

    public final IndicatorController controller;

    public LabelAccessibilityDelegate(IndicatorController controller) {
        this.controller = controller;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        EditText editText = this.controller.textInputLayout.getEditText();
        // Without an edit text there is no label source, so the node keeps its default labeling.
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }
}
