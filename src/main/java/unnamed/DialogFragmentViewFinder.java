/*
 * Finds child views for a DialogFragment by asking another ViewHost first, and otherwise searching
 * the Dialog held in the fragment's q field.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DialogFragmentViewFinder extends ViewHost {
    public final DialogFragment dialogFragment;
    public final ViewHost parentFinder;

    public DialogFragmentViewFinder(DialogFragment dialogFragment, ViewHost sourceViewFinder) {
        this.dialogFragment = dialogFragment;
        this.parentFinder = sourceViewFinder;
    }

    @Override 
    public final View getChildView(int id) {
        ViewHost sourceViewFinder = this.parentFinder;
        // The parent finder wins whenever it reports a view; null means neither source could
        // resolve the id.
        if (sourceViewFinder.hasView()) {
            return sourceViewFinder.getChildView(id);
        }
        Dialog dialog = this.dialogFragment.q;
        if (dialog != null) {
            return dialog.findViewById(id);
        }
        return null;
    }

    @Override 
    public final boolean hasView() {
        // Also true when the fragment's u flag is set, even if the parent has no view.
        return this.parentFinder.hasView() || this.dialogFragment.u;
    }
}
