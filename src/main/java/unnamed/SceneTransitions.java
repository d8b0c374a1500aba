/*
 * Starts animated transitions on a view group's next layout change. beginDelayedTransition records
 * the scene root in pendingTransitions, clones the given or default transition, pauses transitions
 * already running on that root, captures start values, and hooks a SceneChangeListener to attach
 * and pre-draw events. Running transitions are kept in a per-thread map held through a
 * WeakReference, and getRunningTransitions rebuilds that map when it is missing or cleared.
 */
package unnamed;

import android.view.ViewGroup;

import com.solnezo.launcher.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class SceneTransitions {
    public static final ArrayList pendingTransitions;
    public static final TransitionGroup defaultTransition;
    public static final ThreadLocal runningTransitionsRef;

    static {
        TransitionGroup group = new TransitionGroup();
        // The default group has playTogether cleared and holds a FadeTransition(2), a
        // BoundsTransition and a FadeTransition(1), added in that order.
        group.playTogether = false;
        group.addTransition(new FadeTransition(2));
        group.addTransition(new BoundsTransition());
        group.addTransition(new FadeTransition(1));
        defaultTransition = group;
        runningTransitionsRef = new ThreadLocal<>();
        pendingTransitions = new ArrayList<>();
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, ViewTransition transition) {
        // A root that is already pending is ignored, so a second call before it is handled neither
        // clones nor captures again.
        if (SceneTransitions.pendingTransitions.contains(sceneRoot)) {
            return;
        }

        WeakHashMap viewMap = ViewCompat.weakViewMap;
        // A root that has not been laid out gets no transition and is not added to the pending
        // list.
        if (((sceneRoot).isLaidOut())) {
            SceneTransitions.pendingTransitions.add(sceneRoot);
            // Start values are captured on a clone, never directly on defaultTransition or on the
            // caller's instance.
            ViewTransition transitionCopy = (transition == null ? defaultTransition : transition).clone();
            ArrayList running = (ArrayList) SceneTransitions.getRunningTransitions().get(sceneRoot);
            // Transitions already running on this root are paused before new start values are
            // captured, so they do not move views mid-capture.
            if (running != null && running.size() > 0) {
                for (ViewTransition runningTransition : (ArrayList<ViewTransition>) running) {
                    runningTransition.pause(sceneRoot);
                }
            }

            if (!(transitionCopy == null)) {
                (transitionCopy).captureValues(sceneRoot, true);
            }

            // A root with no current-scene tag gets the listener. A tagged root instead calls
            // BuildUtils.temporalModality.
            if ((sceneRoot).getTag(R.id.transition_current_scene) == null) {
                (sceneRoot).setTag(R.id.transition_current_scene, null);
                if (!(transitionCopy == null)) {
                    // start the transition once the scene root is about to draw
                    SceneChangeListener listener = new SceneChangeListener();
                    listener.transition = transitionCopy;
                    listener.sceneRoot = sceneRoot;
                    (sceneRoot).addOnAttachStateChangeListener(listener);
                    (sceneRoot).getViewTreeObserver().addOnPreDrawListener(listener);
                }
            } else {
                BuildUtils.temporalModality();
            }
        }
    }

    public static BackingMap getRunningTransitions() {
        ThreadLocal holder = SceneTransitions.runningTransitionsRef;
        // The garbage collector can clear the WeakReference. A missing or cleared reference
        // produces a fresh empty map, which is stored for this thread.
        Reference reference = (WeakReference) holder.get();
        if (!(reference == null)) {
            BackingMap cached = (BackingMap) reference.get();
            if (!(cached == null)) {
                return cached;
            }
        }

        BackingMap map = new BackingMap(0);
        holder.set(new WeakReference<>(map));
        return map;
    }
}
