/*
 * Base for end-icon behaviour attached to a TextInputLayout: it captures the layout, its context
 * and the end icon button once, and gives every hook a neutral default (false, true, 0, null or a
 * no-op), so a subclass overrides only what its icon needs. refreshIconState is the one fixed
 * action; it asks the layout to refresh the end icon's drawable state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputEndIconDelegate {
    /**
     * Same object as inputLayout; both refer to the layout passed to the constructor.
     */
    public final TextInputLayout delegateHost;

    public final Context context;

    public final TextInputLayout inputLayout;

    public final CheckableImageButton endIconView;

    // library case: material's EndIconDelegate; its host (EndCompoundLayout) is package-private, so the
    // public TextInputLayout stands in and the end icon is looked up by its id.
    public TextInputEndIconDelegate(TextInputLayout touchExplorationView) {
        this.inputLayout = touchExplorationView;
        this.delegateHost = touchExplorationView;
        this.context = touchExplorationView.getContext();
        // Looked up once; if the layout has no view with this id at construction time, the field
        // stays null.
        this.endIconView = touchExplorationView.findViewById(com.google.android.material.R.id.text_input_end_icon);
    }

    public boolean isDrawerController() {
        return false; // library case: material's dropdown delegate, no such subclass here
    }

    public boolean isIconActivable() {
        return false;
    }

    /**
     * By default, any mode is accepted.
     */
    public boolean supportsMode(int errorIconMode) {
        return true;
    }

    public int getIconType() {
        return 0;
    }

    public int getIconLabel() {
        return 0;
    }

    /**
     * Returns null by default, as do the other listener and callback getters below.
     */
    public View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return null;
    }

    public View.OnClickListener getOnIconClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getOnIconViewFocusChangeListener() {
        return null;
    }

    public void updateState() {
    }

    public void setUp() {
    }

    public void tearDown() {
    }

    public void onEditTextAttached(EditText editText) {
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfoCompat infoCompat) {
    }

    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
    }

    public void onVisibilityChanged(boolean isEnabled) {
    }

    public void onEndIconChanged() {
    }

    public AccessibilityManagerCompat.TouchExplorationStateChangeListener getExplorationCallback() {
        return null;
    }

    public final void refreshIconState() {
        this.delegateHost.refreshEndIconDrawableState(); // library case: EndCompoundLayout.refreshIconState, public form
    }
}
