/*
 * Moves D-pad focus between result items by adapter position and turns center/enter presses into
 * item clicks. dispatchKeyEvent first tries the framework's focus search, then a grid neighbor
 * from findAdjacentPosition. A neighbor that is not laid out and fully visible goes through
 * focusPosition, which makes the list hold focus itself with descendants blocked, records
 * pendingFocusPosition, scrolls and posts tasks that finish the move later. While a position is
 * pending, arrows move that position, and a center/enter press is stored and performed on key-up.
 * heldKeyCodes pairs each consumed key-down with its key-up.
 */
package com.solnezo.launcher.football;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import unnamed.Callback;
import unnamed.DefaultFocusCallback;
import unnamed.FocusScrollListener;
import unnamed.FocusTargetFilter;
import unnamed.AcceptAllFilter;
import unnamed.IntMath;
import unnamed.PendingFocusRunnable;
import unnamed.PendingFocusTask;
import unnamed.TouchInterceptor;

/** Handles D-pad navigation across Football search result lists. */
public final class FootballSearchRecyclerView extends RecyclerView {
    /**
     * Holds the key codes whose ACTION_DOWN was consumed here. An ACTION_UP is handled by this
     * class only if its code can be removed from this set, so the ups of keys pressed elsewhere
     * reach super.
     */
    public final LinkedHashSet heldKeyCodes;
    /**
     * Non-null only between focusPosition and clearPendingFocus. While it is set, the list itself
     * holds focus, and arrows steer this position instead of a focused item.
     */
    public Integer pendingFocusPosition;
    /**
     * These two fields are captured when a pending focus begins and restored by clearPendingFocus.
     * The descendant setting starts as FOCUS_AFTER_DESCENDANTS.
     */
    public boolean savedFocusable;
    public int savedDescendantFocusability;
    /**
     * Position to click on a center/enter key-up. It is copied from pendingFocusPosition on
     * key-down and stays set while that item is not yet focused and fully visible.
     */
    public Integer clickPendingPosition;
    /**
     * Set when a PendingFocusTask is posted; while it is true, schedulePendingFocus posts no
     * further task.
     */
    public boolean focusScheduled;
    /**
     * -1 means none; it is set only when dispatchKeyEvent focuses a visible item directly.
     */
    public int lastFocusedPosition;
    public Callback onPendingFocusInvalid;
    public Callback focusSessionActive;
    /**
     * Consulted for a focus-search result that lies outside every item view of this list. The move
     * is taken only when the filter returns true.
     */
    public FocusTargetFilter allowedInternalFocusTarget;

    public FootballSearchRecyclerView(Context context) {
        this(context, null, 6);
    }

    public FootballSearchRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public FootballSearchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, (defStyleAttr & 4) != 0 ? 0 : 0);
        this.heldKeyCodes = new LinkedHashSet<>();
        this.focusSessionActive = new DefaultFocusCallback((byte) 21);
        this.allowedInternalFocusTarget = new AcceptAllFilter((byte) 4);
        this.lastFocusedPosition = -1;
        this.savedDescendantFocusability = FOCUS_AFTER_DESCENDANTS;
        FocusScrollListener scrollListener = new FocusScrollListener(this);
        addOnScrollListener(scrollListener);
        addOnItemTouchListener(new TouchInterceptor(this, (byte) 3));
    }

    public final boolean dispatchKeyEvent(KeyEvent event) {
        event.getClass();
        if (event.getAction() == 1 && this.heldKeyCodes.remove(event.getKeyCode())) {
            // Codes 23 and 66 are DPAD_CENTER and ENTER; for any other held key, the up is just
            // swallowed.
            if (event.getKeyCode() != 23 && event.getKeyCode() != 66) return true;
            Integer clickPosition = this.clickPendingPosition;
            this.clickPendingPosition = null;
            if (clickPosition == null) return true;
            RecyclerView.ViewHolder clickHolder = this.findViewHolderForAdapterPosition(clickPosition.intValue());
            View clickView = null;
            if (clickHolder != null) {
                clickView = clickHolder.itemView;
            }
            // A click fires only on a bound item that already holds focus and lies wholly inside
            // the list.
            if (clickView != null && clickView.hasFocus() && this.isFullyVisible(clickView)) {
                clickView.performClick();
                return true;
            }
            // Not clickable yet: keep the click pending.
            this.clickPendingPosition = clickPosition;
            return true;
        }
        // During a pending focus the list itself has focus, so a center/enter key-down (action 0)
        // is stored against the pending position instead.
        if (this.pendingFocusPosition != null && this.hasFocus() && event.getAction() == 0 && (event.getKeyCode() == 23 || event.getKeyCode() == 66)) {
            this.heldKeyCodes.add(event.getKeyCode());
            this.clickPendingPosition = this.pendingFocusPosition;
            return true;
        }
        if (event.getAction() != 0) return super.dispatchKeyEvent(event);
        int keyCode = event.getKeyCode();
        // Codes 19 to 22 are DPAD_UP, DOWN, LEFT and RIGHT; any other key takes the default path.
        if (keyCode != 19 && keyCode != 20 && keyCode != 21 && keyCode != 22) {
            return super.dispatchKeyEvent(event);
        }
        Integer pending = this.pendingFocusPosition;
        // There is no focused item to step from, so the step is taken from the pending position.
        // At a grid edge the key is still consumed and nothing moves.
        if (pending != null && this.hasFocus()) {
            this.heldKeyCodes.add(event.getKeyCode());
            Integer nextPending = this.findAdjacentPosition(pending.intValue(), event.getKeyCode());
            if (nextPending != null) {
                this.pendingFocusPosition = nextPending;
                this.scrollToPosition(nextPending.intValue());
                this.schedulePendingFocus();
            }
            return true;
        }
        View focused = this.findFocus();
        if (focused == null) {
            return super.dispatchKeyEvent(event);
        }
        View focusedItem = this.findContainingItemView(focused);
        RecyclerView.ViewHolder focusedHolder;
        if (focusedItem == null) {
            focusedHolder = null;
        } else {
            focusedHolder = this.getChildViewHolder(focusedItem);
        }
        if (focusedHolder == null) return super.dispatchKeyEvent(event);
        int focusedPosition = focusedHolder.getBindingAdapterPosition();
        // -1 is NO_POSITION, for example an unbound item; focus like this is left to the default
        // handling.
        if (focusedPosition == -1) return super.dispatchKeyEvent(event);
        int direction;
        // Maps the arrow to View.FOCUS_UP (33), FOCUS_DOWN (130), FOCUS_LEFT (17) or FOCUS_RIGHT
        // (66).
        switch (event.getKeyCode()) {
            case 19: {
                direction = 33;
                break;
            }
            case 20: {
                direction = 130;
                break;
            }
            case 21: {
                direction = 17;
                break;
            }
            default: {
                direction = 66;
            }
        }
        View target = focused.focusSearch(direction);
        RecyclerView.ViewHolder targetHolder = null;
        if (target != null) {
            View targetItem = this.findContainingItemView(target);
            if (targetItem != null) {
                targetHolder = this.getChildViewHolder(targetItem);
            }
        }
        FocusTargetFilter focusTargetFilter = this.allowedInternalFocusTarget;
        // A target outside every item takes the move directly if the filter approves it and it
        // accepts focus.
        if (target != null && target != focused && target != this && targetHolder == null && ((Boolean) focusTargetFilter.invoke(target)).booleanValue() && target.requestFocus()) {
            this.heldKeyCodes.add(event.getKeyCode());
            return true;
        }
        Integer targetPosition = null;
        if (targetHolder != null) {
            int holderPosition = targetHolder.getBindingAdapterPosition();
            if (holderPosition != -1 && holderPosition != focusedPosition) {
                targetPosition = holderPosition;
            }
        }
        if (targetPosition == null) {
            targetPosition = this.findAdjacentPosition(focusedPosition, event.getKeyCode());
            // With no grid neighbor, the key is consumed so focus cannot leave the list at an
            // edge.
            if (targetPosition == null) {
                this.heldKeyCodes.add(event.getKeyCode());
                return true;
            }
        }
        int newPosition = targetPosition.intValue();
        if (newPosition >= 0) {
            RecyclerView.Adapter adapter = this.getAdapter();
            int itemCount = 0;
            if (adapter != null) {
                itemCount = adapter.getItemCount();
            }
            if (newPosition < itemCount) {
                RecyclerView.ViewHolder newHolder = this.findViewHolderForAdapterPosition(newPosition);
                View newView = null;
                if (newHolder != null) {
                    newView = newHolder.itemView;
                }
                // A laid-out, fully visible item is focused at once; otherwise focusPosition
                // scrolls and waits for it.
                if (newView != null && this.isFullyVisible(newView) && newView.requestFocus()) {
                    this.heldKeyCodes.add(event.getKeyCode());
                    this.lastFocusedPosition = newPosition;
                    return true;
                }
                this.heldKeyCodes.add(event.getKeyCode());
                this.focusPosition(newPosition);
                return true;
            }
        }
        this.heldKeyCodes.add(event.getKeyCode());
        return true;
    }

    public final Callback getOnPendingFocusInvalid() {
        return this.onPendingFocusInvalid;
    }

    public final void setOnPendingFocusInvalid(Callback onPendingFocusInvalid) {
        this.onPendingFocusInvalid = onPendingFocusInvalid;
    }

    public final Integer getPendingFocusPosition() {
        return this.pendingFocusPosition;
    }

    public final void setFocusSessionActive(Callback focusSessionActive) {
        focusSessionActive.getClass();
        this.focusSessionActive = focusSessionActive;
    }

    public final void setAllowedInternalFocusTarget(FocusTargetFilter allowedInternalFocusTarget) {
        allowedInternalFocusTarget.getClass();
        this.allowedInternalFocusTarget = allowedInternalFocusTarget;
    }

    public final void clearPendingFocus() {
        // The saved settings exist only after focusPosition stored them, so they are restored only
        // when a position was pending.
        boolean hadPending = this.pendingFocusPosition != null;
        this.pendingFocusPosition = null;
        if (!hadPending) {
            return;
        }
        this.setDescendantFocusability(this.savedDescendantFocusability);
        this.setFocusable(this.savedFocusable);
    }

    public final void focusPosition(int focusPosition) {
        RecyclerView.Adapter adapter = this.getAdapter();
        int itemCount = 0;
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        }
        if (itemCount == 0) {
            this.clearPendingFocus();
            Callback invalid = this.onPendingFocusInvalid;
            if (invalid == null) return;
            invalid.invoke();
            return;
        }
        // Out-of-range requests snap to the ends: with 10 items, 15 becomes 9 and -3 becomes 0.
        int clamped = IntMath.clamp(focusPosition, 0, itemCount - 1);
        // Saved only on entering the pending state; a later call would otherwise save the blocked
        // settings applied below.
        if (this.pendingFocusPosition == null) {
            this.savedFocusable = this.isFocusable();
            this.savedDescendantFocusability = this.getDescendantFocusability();
        }
        this.pendingFocusPosition = clamped;
        // Hold focus on the list itself until the target item is laid out.
        this.setDescendantFocusability(131072);
        this.setFocusable(true);
        this.requestFocus();
        // Two deferred steps are posted: a runnable bound to the clamped position and, through
        // schedulePendingFocus, at most one PendingFocusTask.
        this.post(new PendingFocusRunnable(this, clamped, (byte) 0));
        this.schedulePendingFocus();
    }

    /**
     * Treats positions as a row-major grid of spanCount columns, or one column for other layout
     * managers, and returns null at an edge or for an invalid position. With 3 columns and 8 items
     * (rows 0-2, 3-5, 6-7): from 4, up gives 1; from 5, down clamps to the short last row and
     * gives 7; from 7, right gives null.
     */
    public final Integer findAdjacentPosition(int focusedPosition, int keyCode) {
        RecyclerView.Adapter adapter = this.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            if (focusedPosition >= 0 && focusedPosition < itemCount) {
                RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
                GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
                int spanCount = 1;
                if (gridLayoutManager != null) {
                    spanCount = gridLayoutManager.getSpanCount();
                }
                int row = focusedPosition / spanCount;
                int column = focusedPosition % spanCount;
                switch (keyCode) {
                    case 19: {
                        if (row == 0) break;
                        int above = (row - 1) * spanCount + column;
                        int last = itemCount - 1;
                        return above > last ? last : above;
                    }
                    case 20: {
                        int nextRowStart = (row + 1) * spanCount;
                        if (nextRowStart >= itemCount) break;
                        int maxColumn = itemCount - nextRowStart - 1;
                        return nextRowStart + (column > maxColumn ? maxColumn : column);
                    }
                    case 21: {
                        if (column == 0) break;
                        return focusedPosition - 1;
                    }
                    case 22: {
                        // Right stops at the last column and at the end of the list; in a
                        // one-column list, left and right always return null.
                        if (column < spanCount - 1) {
                            int next = focusedPosition + 1;
                            if (next >= itemCount) break;
                            return next;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        return null;
    }

    /**
     * True only when the item's on-screen rectangle lies entirely inside the list's visible
     * rectangle. A partly clipped item fails this check, which sends dispatchKeyEvent through
     * focusPosition.
     */
    public final boolean isFullyVisible(View view) {
        if (!view.isAttachedToWindow()) return false;
        if (!view.isShown()) return false;
        if (this.getWidth() == 0) return false;
        if (this.getHeight() == 0) return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = location[1] + view.getHeight();
        Rect viewRect = new Rect(left, top, right, bottom);
        Rect visibleRect = new Rect();
        if (!this.getGlobalVisibleRect(visibleRect)) return false;
        return visibleRect.contains(viewRect);
    }

    public final void schedulePendingFocus() {
        if (this.pendingFocusPosition == null) return;
        if (this.focusScheduled) return;
        this.focusScheduled = true;
        this.post(new PendingFocusTask(this, (byte) 21));
    }
}
