/*
 * Provides the end icon that shows or masks a password field's text in a Material TextInputLayout.
 * The attached EditText is kept in editText, and whether its transformation method is
 * PasswordTransformationMethod decides the icon's activated state; taps go to the click listener
 * built in the constructor. setUp masks the text only for certain input types, while tearDown
 * masks it for any attached field.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import com.solnezo.launcher.R;

public final class PasswordToggleIconDelegate extends TextInputEndIconDelegate {
    public final ActionClickListener iconClickListener;
    public EditText editText;
    /**
     * Default icon, replaced in the constructor only when a nonzero resource id is given.
     */
    public int iconRes = R.drawable.design_password_eye;

    public PasswordToggleIconDelegate(TextInputLayout textInputLayoutHost, int iconRes) {
        super(textInputLayoutHost);
        // ActionClickListener kind 11 receives this delegate, so icon taps reach it through that
        // listener.
        this.iconClickListener = new ActionClickListener(this, (byte) 11);
        if (iconRes != 0) {
            this.iconRes = iconRes;
        }
    }

    public final void onInit() {
        updateState();
    }

    @Override // unnamed.TextInputEndIconDelegate
    public final int getIconLabel() {
        return R.string.password_toggle_content_description;
    }

    @Override // unnamed.TextInputEndIconDelegate
    public final int getIconType() {
        return this.iconRes;
    }

    @Override // unnamed.TextInputEndIconDelegate
    public final View.OnClickListener getOnIconClickListener() {
        return this.iconClickListener;
    }

    @Override // unnamed.TextInputEndIconDelegate
    public final boolean isIconActivable() {
        return true;
    }

    /**
     * Activated means the text is visible: true when no field is attached or its text is not
     * masked.
     */
    public final boolean isIconActivated() {
        EditText editText = this.editText;
        return !(editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override // unnamed.TextInputEndIconDelegate
    public final void onEditTextAttached(EditText editText) {
        // Attaching a field refreshes the state at once, so the icon matches the new field.
        this.editText = editText;
        updateState();
    }

    @Override // unnamed.TextInputEndIconDelegate
    public final void setUp() {
        EditText editText = this.editText;
        if (editText != null) {
            // Masks only when the input type equals one of four exact values; a type with any
            // extra flag bits set matches none of them.
            if (editText.getInputType() == 16 || this.editText.getInputType() == 128 || this.editText.getInputType() == 144 || this.editText.getInputType() == 224) {
                this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    @Override // unnamed.TextInputEndIconDelegate
    public final void tearDown() {
        EditText editText = this.editText;
        if (editText != null) {
            // Leaves the field masked whatever its input type.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
