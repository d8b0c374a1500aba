/*
 * Runnable that moves focus in a search screen after letting the target view's descendants take
 * focus. Mode 0 focuses the first search result and falls back to the back-to-search button. Any
 * other mode focuses the query input.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnezo.launcher.R;

public final class SearchFocusTask implements Runnable {

    public final View target;
    public final byte mode;
    public final View root;

    public SearchFocusTask(View target, View root, byte mode) {
        this.mode = mode;
        this.target = target;
        this.root = root;
    }

    @Override
    public final void run() {
        int i = this.mode;
        View viewFindViewById;
        View targetView;
        switch (i) {
            case 0:
                ViewGroup targetGroup = (ViewGroup) (this.target instanceof ViewGroup ? this.target : null);
                if (targetGroup != null) {
                    // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS, so children may receive focus
                    // again. A target that is not a ViewGroup is left as it is.
                    targetGroup.setDescendantFocusability(262144);
                }
                View searchResultListContainer = this.root.findViewById(R.id.searchResultListContainer);
                // The cast assumes the container, when present, is a LinearLayout. A missing
                // container, or one with no children, yields no result to focus.
                LinearLayout resultContainer = (LinearLayout) searchResultListContainer;
                if (resultContainer != null && resultContainer.getChildCount() > 0) {
                    targetView = resultContainer.getChildAt(0);
                } else {
                    targetView = null;
                }
                // With no result row, focus goes to the back button. If that button is absent too,
                // nothing is focused.
                if (targetView == null) {
                    View btnBack = this.root.findViewById(R.id.btnBackToSearch);
                    targetView = btnBack;
                }
                if (targetView != null) {
                    targetView.requestFocus();
                    break;
                }
                break;
            default:
                ViewGroup panelGroup = (ViewGroup) (this.target instanceof ViewGroup ? this.target : null);
                if (panelGroup != null) {
                    panelGroup.setDescendantFocusability(262144);
                }
                View searchQueryInput = this.root.findViewById(R.id.edtSearchQuery);
                // If root has no query field, the run ends without changing focus.
                if (searchQueryInput != null) {
                    searchQueryInput.requestFocus();
                    break;
                }
                break;
        }
    }
}
