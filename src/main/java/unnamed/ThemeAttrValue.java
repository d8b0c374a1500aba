/*
 * Reads one custom attribute element from XML into a typed value and stores it in a map under its
 * name. parseAttributes walks the styled attributes, taking a name from one index and a value with
 * a type code from the others, and builds an entry only when it has both. setValue places the
 * value in a field chosen by the ordinal that StringFormatter.ordinal returns for the type code,
 * so the codes set in parseAttributes and the cases in setValue must stay in step. The copy
 * constructor keeps another value's type, takes a new value and clears the reference flag.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class ThemeAttrValue
{
    /**
     * The code is set together with the getter that read the value: 1 integer, 2 float, 3 and 4
     * color, 5 string, 6 boolean, 7 dimension, 8 resource id.
     */
    public int valueType;
    public boolean fromReference = false;

    public boolean boolValue;
    public int colorValue;
    public float floatValue;
    public int intValue;
    public String stringValue;

    public static void parseAttributes(Context context, XmlResourceParser xmlResourceParser, HashMap<String, ThemeAttrValue> hashMap)
    {
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), Styleables.customAttribute);
        int attrCount = typedArray.getIndexCount();
        String name = null;
        boolean reference = false;
        Object value = null;
        // Only the last name and the last value read are kept, so with several value attributes
        // the one read last wins.
        int valueType = 0;

        int attrIndex;
        for(int i = 0; i < attrCount; i++) {
            attrIndex = typedArray.getIndex(i);
            if(attrIndex == 0) {
                // Index 0 gives the name with its first letter capitalised, so textColor is stored
                // under TextColor.
                name = typedArray.getString(attrIndex);
                if(name != null && name.length() > 0)
                    name = (new StringBuilder()).append(Character.toUpperCase(name.charAt(0))).append(name.substring(1)).toString();
            } else if(attrIndex == 10) {
                // Index 10 also gives the name, but unchanged, and marks the entry as coming from
                // a reference.
                name = typedArray.getString(attrIndex);
                reference = true;
            } else {
                if(attrIndex == 1) {
                    value = typedArray.getBoolean(attrIndex, false);
                    valueType = 6;
                    continue;
                }
                if(attrIndex == 3) {
                    value = typedArray.getColor(attrIndex, 0);
                    valueType = 3;
                } else if(attrIndex == 2) {
                    value = typedArray.getColor(attrIndex, 0);
                    valueType = 4;
                } else if(attrIndex == 7) {
                    // Index 7 passes the dimension through applyDimension with unit 1, dip, which
                    // multiplies it by density: 4 at density 2 becomes 8.
                    value = TypedValue.applyDimension(1, typedArray.getDimension(attrIndex, 0.0F), context.getResources().getDisplayMetrics());
                    valueType = 7;
                } else if(attrIndex == 4) {
                    // Index 4 keeps getDimension's value as it is, under the same type code 7 as
                    // index 7.
                    value = typedArray.getDimension(attrIndex, 0.0F);
                    valueType = 7;
                } else if(attrIndex == 5) {
                    // A missing float defaults to NaN, and a missing integer defaults to -1.
                    value = typedArray.getFloat(attrIndex, Float.NaN);
                    valueType = 2;
                } else if(attrIndex == 6) {
                    value = typedArray.getInteger(attrIndex, -1);
                    valueType = 1;
                } else if(attrIndex == 9) {
                    value = typedArray.getString(attrIndex);
                    valueType = 5;
                } else if(attrIndex == 8) {
                    // Index 8 prefers a resource id and falls back to a plain int when the
                    // attribute is not a reference; -1 remains when neither is present.
                    int drawableId = typedArray.getResourceId(attrIndex, -1);
                    if(drawableId == -1)
                        drawableId = typedArray.getInt(attrIndex, -1);
                    value = drawableId;
                    valueType = 8;
                }
            }
        }

        // Nothing is stored without both a name and a value, and a later element with the same
        // name replaces the earlier entry.
        if(name != null && value != null) {
            ThemeAttrValue themeAttrValue = new ThemeAttrValue();
            themeAttrValue.valueType = valueType;
            themeAttrValue.fromReference = reference;
            themeAttrValue.setValue(value);
            hashMap.put(name, themeAttrValue);
        }
        typedArray.recycle();
    }

    public final void setValue(Object obj)
    {
        // Each case's cast must match the boxed type that parseAttributes stored for that code, or
        // a ClassCastException is thrown; ordinals with no case leave every field unchanged.
        switch(StringFormatter.ordinal(valueType)) {
            case 0:
            case 7:
                intValue = ((Integer)obj).intValue();
                break;
            case 1:
                floatValue = ((Float)obj).floatValue();
                break;
            case 2:
            case 3:
                colorValue = ((Integer)obj).intValue();
                break;
            case 4:
                stringValue = (String)obj;
                break;
            case 5:
                boolValue = ((Boolean)obj).booleanValue();
                break;
            case 6:
                floatValue = ((Float)obj).floatValue();
                break;

            default:
                break;
        }
    }

    public ThemeAttrValue()
    {
    }

    public ThemeAttrValue(ThemeAttrValue themeattrvalue, Object obj)
    {
        // A copy takes its type from the source but none of its values, and setValue fills only
        // the field that matches that type.
        fromReference = false;
        valueType = themeattrvalue.valueType;
        setValue(obj);
    }
}
