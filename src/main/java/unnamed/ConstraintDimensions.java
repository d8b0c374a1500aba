/*
 * Reads a fixed set of styled attributes at the parser's current position into rotation,
 * translation and elevation fields and a layout resource id. Only attributes actually present are
 * visited. When the first one names a layout resource, that layout is inflated as a
 * ConstraintLayout and handed to a new local ConstraintSetLoader.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintDimensions {
    public float rotation;
    public float translationX;
    public float translationY;
    public float elevation;

    public int layoutResourceId;

    public ConstraintDimensions(Context context, XmlResourceParser parser) {
        // NaN and -1 mark values the XML did not supply; getDimension below falls back to the
        // current field, so an absent attribute keeps the sentinel.
        this.rotation = Float.NaN;
        this.translationX = Float.NaN;
        this.translationY = Float.NaN;
        this.elevation = Float.NaN;
        this.layoutResourceId = -1;

        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(parser), ConstraintStyleables.CONSTRAINT_ATTRS);
        int indexCount = typedArray.getIndexCount();

        // getIndexCount and getIndex list only the attributes set in the XML, so the fields of
        // missing ones are left untouched.
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == 0) {
                int resourceId = typedArray.getResourceId(index, this.layoutResourceId);
                this.layoutResourceId = resourceId;
                // If the attribute is not a resource reference, getResourceId returns -1, and
                // resolving its type name throws Resources.NotFoundException.
                String typeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(this.layoutResourceId);
                if ("layout".equals(typeName)) {
                    ConstraintSetLoader constraintSetLoader = new ConstraintSetLoader();
                    // The view is inflated with no parent. The cast throws ClassCastException if
                    // the layout's root is not a ConstraintLayout.
                    constraintSetLoader.load((ConstraintLayout) LayoutInflater.from(context).inflate(this.layoutResourceId, null));
                }
            } else if (index == 1) {
                this.elevation = typedArray.getDimension(index, this.elevation);
            } else if (index == 2) {
                this.translationX = typedArray.getDimension(index, this.translationX);
            } else if (index == 3) {
                this.translationY = typedArray.getDimension(index, this.translationY);
            } else if (index == 4) {
                this.rotation = typedArray.getDimension(index, this.rotation);
            }
        }
        // The TypedArray goes back to the pool after the loop and must not be read after this
        // call.
        typedArray.recycle();
    }
}
