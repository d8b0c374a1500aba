/*
 * Contract for a dropdown popup list: an adapter supplies items, and callers set background,
 * prompt text, offsets, selection and bounds, query showing state, and dismiss it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface DropdownPopup {
    void setBackground(Drawable d);
    void setAdapter(ListAdapter adapter);
    void setPromptText(CharSequence hintText);
    CharSequence getPromptText();
    void setVerticalOffset(int offset);
    int getVerticalOffset();
    void setHorizontalOffset(int offset);
    Drawable getBackground();
    void dismiss();
    boolean isShowing();
    void setSelection(int position);
    int getSelectedItemPosition();
    void setDropDownBounds(int width, int height);
}
