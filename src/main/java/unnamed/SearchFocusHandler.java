package unnamed;

import android.view.View;

import androidx.leanback.app.SearchSupportFragment;

import com.solnezo.launcher.R;

public final class SearchFocusHandler implements vw2, uw2, ir {
    public final SearchSupportFragment fragment;

    public SearchFocusHandler(SearchSupportFragment searchSupportFragment) {
        this.fragment = searchSupportFragment;
    }

    /**
     * Returns the view that focus should move to, or null to let the default focus search decide.
     */
    @Override
    public View c(int direction, View view) {
        SearchSupportFragment searchSupportFragment = this.fragment;
        androidx.fragment.app.Fragment childFragment = searchSupportFragment.h;
        // The child fragment or its view may not exist yet, so every reference is checked before
        // hasFocus.
        if (childFragment != null && childFragment.getView() != null && searchSupportFragment.h.getView().hasFocus()) {
            // 33 is View.FOCUS_UP
            if (direction != 33) {
                return null;
            }
            // Moving up out of the results goes to the speech orb inside i when q is set,
            // otherwise to i itself.
            return searchSupportFragment.q ? searchSupportFragment.i.findViewById(R.id.lb_search_bar_speech_orb) : searchSupportFragment.i;
        } else if (searchSupportFragment.i.hasFocus() && direction == 130) {
            // 130 is View.FOCUS_DOWN
            searchSupportFragment.h.getView();
            return null;
        } else {
            // Every other direction returns null and falls back to the default focus search.
            return null;
        }
    }
}
