/*
 * When a transition ends, removes it from the list kept for the runner's scene root, then
 * unregisters itself.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewTransitionRemover extends TransitionListenerBase {
    public final TransitionRunner runner;
    public final TransitionMap transitionsByRoot;

    public ViewTransitionRemover(TransitionRunner runner, TransitionMap transitionsByRoot) {
        this.runner = runner;
        this.transitionsByRoot = transitionsByRoot;
    }

    @Override
    public final void onTransitionEnd(ViewTransition transition) {
        // The map entry for this scene root is cast to ArrayList and used at once, so it must
        // already exist.
        ViewGroup sceneRoot = this.runner.sceneRoot;
        ((ArrayList) this.transitionsByRoot.get(sceneRoot)).remove(transition);
        transition.removeListener(this);
    }
}
