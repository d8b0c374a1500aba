/*
 * Holds a view's layout attributes: constraint type, flags, weight and aspect ratio.
 * loadAttributes fills them from XML using the StyleableAttrs.VIEW_ATTRIBUTES set and keeps the
 * current value for any attribute that is absent.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ViewAttributes {
    public int constraintType;
    public int flags;
    public float weight;
    public float aspectRatio;

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.VIEW_ATTRIBUTES);
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            // Indices are positions in VIEW_ATTRIBUTES. Index 2 and any others are ignored.
            if (attr == 1) {
                this.weight = a.getFloat(attr, this.weight);
            } else if (attr == 0) {
                // The raw enum int is used as an index into AttributeMappings.ENUM_VALUES, and the
                // mapped value is what gets stored.
                int enumVal = this.constraintType = a.getInt(attr, this.constraintType);
                this.constraintType = AttributeMappings.ENUM_VALUES[enumVal];
            } else if (attr == 4) {
                this.flags = a.getInt(attr, this.flags);
            } else if (attr == 3) {
                this.aspectRatio = a.getFloat(attr, this.aspectRatio);
            }
        }
        // recycle gives the TypedArray back, and it must not be used afterwards.
        a.recycle();
    }
}
