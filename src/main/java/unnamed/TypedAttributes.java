/*
 * Holds attribute values read from XML. ATTRIBUTE_MAP turns each styleable index of
 * StyleableArrays.typedAttributes into a case number. loadFromAttributes walks the attributes
 * present in an AttributeSet and stores each into its field, using the field's current value as
 * the default.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class TypedAttributes {
    /**
     * Maps a styleable index to a case number; index 3, for example, selects case 1 (scale).
     * Unlisted indexes get SparseIntArray's default 0, which matches no case, so they are ignored.
     */
    public static final SparseIntArray ATTRIBUTE_MAP;
    public float elevation;
    public int padding;
    public int gravity;
    public float opacity;
    public int dimension;
    public String typeName;
    public float scale;
    public int minWidth;
    public int resourceId;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ATTRIBUTE_MAP = sparseIntArray;
        // Keys are appended out of order, but SparseIntArray.append still keeps them sorted.
        sparseIntArray.append(3, 1);
        ATTRIBUTE_MAP.append(5, 2);
        ATTRIBUTE_MAP.append(9, 3);
        ATTRIBUTE_MAP.append(2, 4);
        ATTRIBUTE_MAP.append(1, 5);
        ATTRIBUTE_MAP.append(0, 6);
        ATTRIBUTE_MAP.append(4, 7);
        ATTRIBUTE_MAP.append(8, 8);
        ATTRIBUTE_MAP.append(7, 9);
        ATTRIBUTE_MAP.append(6, 10);
    }

    public final void loadFromAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableArrays.typedAttributes);
        int indexCount = typedArray.getIndexCount();
        // getIndexCount and getIndex visit only the attributes actually set, so fields with no
        // matching attribute keep their previous values.
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            switch (ATTRIBUTE_MAP.get(index)) {
                case 1:
                    scale = typedArray.getFloat(index, scale);
                    break;
                case 2:
                    gravity = typedArray.getInt(index, gravity);
                    break;
                case 3:
                    // TypedValue type 3 is TYPE_STRING. A string value is read but not stored,
                    // while an integer value indexes into ActionResult.names.
                    if (typedArray.peekValue(index).type == 3) {
                        typedArray.getString(index);
                        break;
                    }
                    String easingName = ActionResult.names[typedArray.getInteger(index, 0)];
                    break;
                case 4:
                    typedArray.getInt(index, 0);
                    break;
                case 5:
                    dimension = AttributeResolver.lookupId(typedArray, index, dimension);
                    break;
                case 6:
                    padding = typedArray.getInteger(index, padding);
                    break;
                case 7:
                    opacity = typedArray.getFloat(index, opacity);
                    break;
                case 8:
                    minWidth = typedArray.getInteger(index, minWidth);
                    break;
                case 9:
                    elevation = typedArray.getFloat(index, elevation);
                    break;
                case 10:
                    // Type 1 is TYPE_REFERENCE, whose resource id is stored directly, with -1 if
                    // it cannot be resolved. A string containing "/" after its first character
                    // also sets typeName and is resolved as a resource id. Other strings only set
                    // typeName, and any other type is read as an integer and discarded.
                    int type = typedArray.peekValue(index).type;
                    if (type == 1) {
                        resourceId = typedArray.getResourceId(index, -1);
                        break;
                    } else if (type == 3) {
                        String text = typedArray.getString(index);
                        typeName = text;
                        if (text.indexOf("/") > 0) {
                            resourceId = typedArray.getResourceId(index, -1);
                            break;
                        } else {
                            // Moves to the next attribute; the recycle after the loop still runs.
                            continue;
                        }
                    } else {
                        typedArray.getInteger(index, resourceId);
                        break;
                    }
            }
        }
        // Returns the TypedArray to the shared pool, so it must not be read after this call.
        typedArray.recycle();
    }
}
