/*
 * Accessibility delegate for a RecyclerView that passes event population, node info and actions on
 * to the layout manager. It stops early when the stored view's N() returns true or when no layout
 * manager is set. An ItemAccessibilityDelegate is created with this instance as its parent.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerView recyclerView;
    public final ItemAccessibilityDelegate delegate;

    public RecyclerAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.delegate = new ItemAccessibilityDelegate(this);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        // Only RecyclerView sources are forwarded, and the N() check uses the stored view while
        // the layout manager comes from the passed view.
        if (!(view instanceof RecyclerView) || this.recyclerView.N()) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        recyclerView.getLayoutManager().c0(accessibilityEvent);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat nodeInfo) {
        // originalDelegate fills the base node info first, from the wrapped info, and the layout
        // manager then adds its own on top.
        originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.N()) {
            return;
        }
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        RecyclerView recyclerView2 = layoutManager.b;
        layoutManager.d0(recyclerView2.h, recyclerView2.m0, nodeInfo);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // The base delegate gets the first chance; only an unhandled action reaches the layout
        // manager, and a skipped one returns false.
        if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.N()) {
            return false;
        }
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        RecyclerView recyclerView2 = layoutManager.b;
        return layoutManager.u0(i, recyclerView2.m0, recyclerView2.h);
    }
}
