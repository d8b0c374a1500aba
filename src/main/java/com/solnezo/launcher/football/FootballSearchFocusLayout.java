/*
 * Keeps D-pad focus inside this FrameLayout. For a focused child, focusSearch looks for the next
 * focusable view only within this layout, and it keeps the current view when there is none. A
 * FocusTracker built over this layout is registered as a global focus-change listener while the
 * layout is attached. The results position, the results-mode flag and the two callbacks are only
 * stored here.
 */
package com.solnezo.launcher.football;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.Callback;
import unnamed.FocusTracker;

public final class FootballSearchFocusLayout extends FrameLayout {
    public final FocusTracker focusChangeListener;
    public int lastResultPosition;
    public boolean resultsMode;
    public Callback onEnterContent;
    public Callback onBackFromResults;

    public FootballSearchFocusLayout(Context context) {
        this(context, null, 6);
    }

    public FootballSearchFocusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public FootballSearchFocusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Bit 2 of the flag drops attrs, and the one-argument constructor passes 6. The default
        // style attribute given to FrameLayout is 0 either way.
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, (defStyleAttr & 4) != 0 ? 0 : 0);
        this.focusChangeListener = new FocusTracker(this, (byte) 0);
    }

    public final android.view.View focusSearch(View focused, int direction) {
        // The custom search applies only when a child holds focus and descendants can take focus
        // after the layout itself.
        if (focused == null || focused == this || getDescendantFocusability() != FOCUS_AFTER_DESCENDANTS) {
            return super.focusSearch(focused, direction);
        }

        View next = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (next == null || next == this) {
            // Null means no candidate lies inside this layout in that direction, so returning the
            // focused view leaves focus where it is.
            return focused;
        }
        return next;
    }

    public final int getLastResultPosition() {
        return lastResultPosition;
    }

    public final void setLastResultPosition(int lastResultPosition) {
        this.lastResultPosition = lastResultPosition;
    }

    public final Callback getOnBackFromResults() {
        return onBackFromResults;
    }

    public final void setOnBackFromResults(Callback onBackFromResults) {
        this.onBackFromResults = onBackFromResults;
    }

    public final Callback getOnEnterContent() {
        return onEnterContent;
    }

    public final void setOnEnterContent(Callback onEnterContent) {
        this.onEnterContent = onEnterContent;
    }

    public final void setResultsMode(boolean resultsMode) {
        this.resultsMode = resultsMode;
    }

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener((android.view.ViewTreeObserver.OnGlobalFocusChangeListener) focusChangeListener);
    }

    public final void onDetachedFromWindow() {
        // Paired with onAttachedToWindow, so the listener is on the view tree only while this
        // layout is attached.
        getViewTreeObserver().removeOnGlobalFocusChangeListener((android.view.ViewTreeObserver.OnGlobalFocusChangeListener) focusChangeListener);
        super.onDetachedFromWindow();
    }
}
