/*
 * End-icon delegate whose reset depends on a mode byte. Mode 0 detaches the host's end-icon click
 * listener, the icon's long-click listener and its accessibility delegate. Any other mode leaves
 * the icon untouched.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconResetTask extends TextInputEndIconDelegate {
    public final byte mode;

    public EndIconResetTask(TextInputLayoutHost textInputLayout, byte mode) {
        super(textInputLayout);
        this.mode = mode;
    }

    @Override // unnamed.TextInputEndIconDelegate
    public void reset() {
        switch (this.mode) {
            case 0:
                TextInputLayoutHost textInputLayoutHost = this.host;
                textInputLayoutHost.endIconClickListener = null;
                CheckableImageButton endIconView = textInputLayoutHost.endIconView;
                endIconView.setOnLongClickListener(null);
                ClassKeyUtils.setAccessibilityDelegate(endIconView, null);
                break;
            default:
                break;
        }
    }
}
