/*
 * Routes a TextView's all-caps setting to the BaseMetadataHolder inside an AccessibilityHost built
 * for that view. loadAttributes reads the setting from the view's styled attributes and then
 * applies it through applyAllCaps.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewAllCapsHelper {

    public final AccessibilityHost emojiHelper;
    public final TextView textView;

    public TextViewAllCapsHelper(TextView textView) {
        this.textView = textView;
        this.emojiHelper = new AccessibilityHost(textView);
    }

    public final void loadAttributes(AttributeSet attributeSet, int i) {
        Context context = this.textView.getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.textView, i, 0);
        boolean z = true;
        try {
            // Index 14 of StyleableAttrs.textView is read only when it is set; otherwise caps
            // default to true. The finally block recycles the TypedArray even if reading throws.
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        applyAllCaps(z);
    }

    public final void setAllCaps(boolean z) {
        // emojiHelper.impl must be a BaseMetadataHolder, or both setters throw a
        // ClassCastException.
        BaseMetadataHolder baseMetadataHolder = (BaseMetadataHolder) this.emojiHelper.impl;
        baseMetadataHolder.setAllCaps(z);
    }

    public final void applyAllCaps(boolean z) {
        BaseMetadataHolder baseMetadataHolder = (BaseMetadataHolder) this.emojiHelper.impl;
        baseMetadataHolder.applyAllCaps(z);
    }
}
