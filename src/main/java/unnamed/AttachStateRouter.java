/*
 * One attach-state listener whose behavior depends on a kind byte, with the host object cast to a
 * different type for each kind. Kind 2 waits for its host view to attach once, then unregisters
 * itself and refreshes the view through ViewCompatHelper. Kind 1 adds a touch-exploration listener
 * that wraps the host's callback on attach, and removes one on detach. Kind 0 and every kind above
 * 2 unregister a held global layout listener on detach and then stop listening.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import java.util.WeakHashMap;

public final class AttachStateRouter implements View.OnAttachStateChangeListener {
    public final byte kind;
    public final Object host;

    public AttachStateRouter(Object host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    private final void handleAttached(View view) {
    }

    private final void handleDetached(View view) {
    }

    private final void handleFocus(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 2:
                View target = (View) this.host;
                // Removing itself first makes this a one-shot listener, so a later re-attach does
                // not refresh the view again.
                target.removeOnAttachStateChangeListener(this);
                WeakHashMap viewMap = ViewTagHolder.viewMap;
                ViewCompatHelper.refresh(target);
                return;
            case 0:
            default:
                return;
            case 1:
                TouchExplorationView touchExplorationView = (TouchExplorationView) this.host;
                AccessibilityManager accessibilityManager = touchExplorationView.accessibilityManager;
                // Registration is skipped when the callback or the accessibility manager is null,
                // and also when the view reports that it is not attached.
                if (touchExplorationView.callback != null && accessibilityManager != null) {
                    WeakHashMap sharedViewMap = ViewTagHolder.viewMap;
                    if (touchExplorationView.isAttachedToWindow()) {
                        ExplorationCallback explorationCallback = touchExplorationView.callback;
                        accessibilityManager.addTouchExplorationStateChangeListener(new ExplorationStateListener(explorationCallback));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        byte kind = this.kind;
        Object target = this.host;
        switch (kind) {
            case 0:
                LayoutListenerHolder layoutListenerHolder = (LayoutListenerHolder) target;
                ViewTreeObserver viewTreeObserver = layoutListenerHolder.treeObserver;
                if (viewTreeObserver != null) {
                    // A stored ViewTreeObserver may no longer be alive, and calling remove on one
                    // that is not alive throws IllegalStateException. So the detaching view's
                    // current observer is fetched and stored first.
                    if (!viewTreeObserver.isAlive()) {
                        layoutListenerHolder.treeObserver = view.getViewTreeObserver();
                    }
                    layoutListenerHolder.treeObserver.removeGlobalOnLayoutListener(layoutListenerHolder.listener);
                }
                // Unregistering here means the cleanup runs at most once for each registration.
                view.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                TouchExplorationView touchExplorationView = (TouchExplorationView) target;
                ExplorationCallback explorationCallback = touchExplorationView.callback;
                if (explorationCallback != null) {
                    AccessibilityManager accessibilityManager = touchExplorationView.accessibilityManager;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(new ExplorationStateListener(explorationCallback));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                return;
            // Any kind other than 0, 1 and 2 ends up here and does the same cleanup as kind 0,
            // using an ObserverHolder host.
            default:
                ObserverHolder observerHolder = (ObserverHolder) target;
                ViewTreeObserver observer = observerHolder.treeObserver;
                if (observer != null) {
                    if (!observer.isAlive()) {
                        observerHolder.treeObserver = view.getViewTreeObserver();
                    }
                    observerHolder.treeObserver.removeGlobalOnLayoutListener(observerHolder.listener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
