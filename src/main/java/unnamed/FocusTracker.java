package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.football.FootballSearchFocusLayout;

/**
 * Global focus listener of FootballSearchFocusLayout, selected by kind: 0 watches focus moves inside
 * the layout. Focus coming into the layout from outside tells onEnterContent. Focus landing on a
 * result (an item of a RecyclerView in the layout) records its position in lastResultPosition. In
 * results mode, focus going from a result list (or focus parked on it) to a view of the layout
 * outside the lists tells onBackFromResults.
 */
public final class FocusTracker implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final FootballSearchFocusLayout layout;
    public final byte kind;

    public FocusTracker(FootballSearchFocusLayout layout, byte kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        switch (this.kind) {
            case 0:
                track(oldFocus, newFocus);
                return;
            default:
                throw new IllegalArgumentException("FocusTracker kind " + this.kind);
        }
    }

    private void track(View oldFocus, View newFocus) {
        if (newFocus == null || !isInLayout(newFocus)) {
            return;
        }
        boolean wasInLayout = oldFocus != null && isInLayout(oldFocus);
        if (!wasInLayout) {
            Callback enter = this.layout.onEnterContent;
            if (enter != null) {
                enter.invoke();
            }
        }
        RecyclerView newList = resultList(newFocus);
        if (newList != null) {
            View item = newFocus == newList ? null : newList.findContainingItemView(newFocus);
            int position = item != null ? newList.getChildAdapterPosition(item) : RecyclerView.NO_POSITION;
            if (position != RecyclerView.NO_POSITION) {
                this.layout.lastResultPosition = position;
            }
        } else if (this.layout.resultsMode && wasInLayout && resultList(oldFocus) != null) {
            Callback back = this.layout.onBackFromResults;
            if (back != null) {
                back.invoke();
            }
        }
    }

    private boolean isInLayout(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == this.layout) {
                return true;
            }
        }
        return false;
    }

    /** The RecyclerView of the layout that is or holds the view, or null when the view is no result. */
    private RecyclerView resultList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (ViewParent parent = view.getParent(); parent != null && parent != this.layout; parent = parent.getParent()) {
            if (parent instanceof RecyclerView) {
                return (RecyclerView) parent;
            }
        }
        return null;
    }
}
