package unnamed;

import android.view.View;

/**
 * End action of ToolboxManager.animateSwap in the TMDB search card. The container that slid out is
 * hidden and reset, the other one is shown, and focus goes into the card: kind 0 (results out)
 * back to the search field, kind 1 (search out) to the first result.
 */
public final class ActionWrapper2 implements Runnable {
    public final View hiddenView;
    public final View shownView;
    public final View card;
    public final byte kind;

    public ActionWrapper2(View hiddenView, View shownView, View card, byte kind) {
        this.hiddenView = hiddenView;
        this.shownView = shownView;
        this.card = card;
        this.kind = kind;
    }

    @Override
    public final void run() {
        hiddenView.setVisibility(View.GONE);
        hiddenView.setTranslationY(0f);
        hiddenView.setAlpha(1f);
        shownView.setVisibility(View.VISIBLE);
        shownView.setAlpha(1f);
        shownView.setTranslationY(0f);
        View focus = kind == 0
                ? card.findViewById(com.solnezo.launcher.R.id.edtSearchQuery)
                : ToolboxManager.findFocusable(card.findViewById(com.solnezo.launcher.R.id.searchResultListContainer));
        if (focus == null) {
            focus = ToolboxManager.findFocusable(shownView);
        }
        if (focus != null) {
            focus.requestFocus();
        }
    }
}
