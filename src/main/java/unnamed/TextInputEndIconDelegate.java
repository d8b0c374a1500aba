package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the behaviours of a text field's end icon, bound to the host's layout, context and icon
 * button. By default the icon is not activable, has type and label 0, supports every error icon
 * mode and has no listeners, so subclasses override only what they use.
 */
public abstract class TextInputEndIconDelegate {
    public final TouchExplorationView delegateHost;

    public final Context context;

    public final TextInputLayout inputLayout;

    public final CheckableImageButton endIconView;

    public TextInputEndIconDelegate(TouchExplorationView touchExplorationView) {
        this.inputLayout = touchExplorationView.textInputLayout;
        this.delegateHost = touchExplorationView;
        this.context = touchExplorationView.getContext();
        this.endIconView = touchExplorationView.endIconButton;
    }

    /**
     * True only for DrawerController subclasses.
     */
    public boolean isDrawerController() {
        return this instanceof DrawerController;
    }

    public boolean isIconActivable() {
        return false;
    }

    /**
     * Default accepts every mode.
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
     * Null means no listener is installed.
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

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfoWrapper infoCompat) {
    }

    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
    }

    public void onVisibilityChanged(boolean isEnabled) {
    }

    public void onEndIconChanged() {
    }

    public ExplorationCallback getExplorationCallback() {
        return null;
    }

    /**
     * Asks the host to refresh its state with false.
     */
    public final void refreshIconState() {
        this.delegateHost.refreshState(false);
    }
}
