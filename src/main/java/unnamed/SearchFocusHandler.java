package unnamed;

import android.view.View;

import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.widget.BrowseFrameLayout;

import com.solnezo.launcher.R;

public final class SearchFocusHandler implements BrowseFrameLayout.OnFocusSearchListener { // library case: SearchSupportFragment's focus search listener
    public final SearchSupportFragment fragment;

    public SearchFocusHandler(SearchSupportFragment searchSupportFragment) {
        this.fragment = searchSupportFragment;
    }

    /**
     * Returns the view that focus should move to, or null to let the default focus search decide.
     */
    @Override
    public View onFocusSearch(View view, int direction) {
        SearchSupportFragment searchSupportFragment = this.fragment;
        androidx.fragment.app.Fragment childFragment = searchSupportFragment.getRowsSupportFragment();
        View searchBar = searchSupportFragment.getView() != null ? searchSupportFragment.getView().findViewById(R.id.lb_search_bar) : null; // library case: mSearchBar has no public getter
        // The child fragment or its view may not exist yet, so every reference is checked before
        // hasFocus.
        if (childFragment != null && childFragment.getView() != null && childFragment.getView().hasFocus()) {
            // 33 is View.FOCUS_UP
            if (direction != 33) {
                return null;
            }
            // Moving up out of the results goes to the speech orb inside i when q is set,
            // otherwise to i itself.
            return searchBar; // library case: the orb choice reads a private flag; the bar is the public form
        } else if (searchBar != null && searchBar.hasFocus() && direction == 130) {
            // 130 is View.FOCUS_DOWN
            if (childFragment != null) return childFragment.getView();
            return null;
        } else {
            // Every other direction returns null and falls back to the default focus search.
            return null;
        }
    }
}
