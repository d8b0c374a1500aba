/*
 * Plain holder for everything needed to build a dialog: title, icon, message or custom views, list
 * items or adapter, button texts and listeners, and cancelability. It also keeps the themed
 * context and that context's layout inflater.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class DialogParams {
    public DialogInterface.OnClickListener negativeButtonListener;
    public DialogInterface.OnClickListener itemClickListener;
    public DialogInterface.OnClickListener positiveButtonListener;
    public boolean cancelable;
    public final ContextThemeWrapper context;
    public View customView;
    public CharSequence message;
    public final LayoutInflater inflater;
    public View headerView;
    public CharSequence title;
    public Drawable icon;
    public DialogItems items;
    public ListAdapter adapter;
    public CharSequence positiveButtonText;
    public CharSequence negativeButtonText;
    /**
     * -1 means that no list item starts checked.
     */
    public int checkedItem = -1;

    public DialogParams(ContextThemeWrapper context) {
        this.context = context;
        // The inflater comes from the themed context, so views it inflates use that theme.
        Object obj = context.getSystemService("layout_inflater");
        this.inflater = (LayoutInflater) obj;
    }
}
