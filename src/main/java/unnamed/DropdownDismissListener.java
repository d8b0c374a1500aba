/*
 * When an AutoCompleteTextView dropdown closes, sets the owner's m flag, stores the dismissal time
 * in milliseconds in o, then calls s(false).
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final xo0 owner;

    public DropdownDismissListener(xo0 drawerController) {
        this.owner = drawerController;
    }

    @Override
    public final void onDismiss() {
        this.owner.m = true;
        this.owner.o = System.currentTimeMillis();
        this.owner.s(false);
    }
}
