/*
 * Keeps a view visually in place while window insets animate, then lets it move with the
 * animation. onPrepare records the view's screen y before the layout change. onStart measures it
 * again and sets translationY to the difference. onProgress pushes each running animation's
 * fraction into its state and hands the list to applyProgress, and onEnd clears the translation.
 * animationMap holds one InsetsAnimationState per platform animation until onEnd removes it.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    public final InsetsTranslationController view;
    public final HashMap animationMap = new HashMap();
    /**
     * insetsList is a read-only view over runningAnimations, so applyProgress sees the current
     * frame's states without a copy.
     */
    public List insetsList;
    public ArrayList runningAnimations;

    public InsetsAnimationCallback(final InsetsTranslationController view) {
        super(0);
        this.view = view;
    }

    /**
     * Called first in every callback, so a state exists whatever order the callbacks arrive in;
     * below API 30 a new state gets no impl.
     */
    public final InsetsAnimationState getOrCreateState(final WindowInsetsAnimation insetAnimation) {
        final HashMap animationMap = this.animationMap;
        InsetsAnimationState state = (InsetsAnimationState) animationMap.get(insetAnimation);
        if (state == null) {
            state = new InsetsAnimationState(0, null, 0L);
            if (Build.VERSION.SDK_INT >= 30) {
                state.impl = new InsetsAnimationImpl(insetAnimation);
            }
            animationMap.put(insetAnimation, state);
        }
        return state;
    }

    @Override
    public final void onEnd(WindowInsetsAnimation animation) {
        getOrCreateState(animation);
        // Returns the view to its laid-out position before the state for this animation is
        // discarded.
        this.view.targetView.setTranslationY(0.0f);
        this.animationMap.remove(animation);
    }

    @Override
    public final void onPrepare(WindowInsetsAnimation animation) {
        getOrCreateState(animation);
        InsetsTranslationController view = this.view;
        View view2;
        view2 = view.targetView;
        view2.getLocationOnScreen(view.location);
        view.startY = view.location[1];
    }

    @Override
    public final WindowInsets onProgress(WindowInsets insets, List runningAnimations) {
        // The list is built once, sized for the first frame, and cleared on later frames, so
        // insetsList stays bound to the same object.
        ArrayList states = this.runningAnimations;
        if (states == null) {
            ArrayList arrayList = new ArrayList(runningAnimations.size());
            this.runningAnimations = arrayList;
            this.insetsList = Collections.unmodifiableList(arrayList);
        } else {
            states.clear();
        }

        // Walks backwards, so the states reach applyProgress in the reverse of the platform's
        // order.
        for (int index = runningAnimations.size() - 1; index >= 0; index--) {
            WindowInsetsAnimation animation = (WindowInsetsAnimation) runningAnimations.get(index);
            InsetsAnimationState state = getOrCreateState(animation);
            float fraction = animation.getFraction();
            state.impl.setFraction(fraction);
            this.runningAnimations.add(state);
        }

        WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(insets, null);
        this.view.applyProgress(compat, this.insetsList);
        return compat.toWindowInsets();
    }

    @Override
    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
        this.getOrCreateState(animation);
        CompatInsets lowerInsetsCompat = CompatInsets.fromPlatform(bounds.getLowerBound());
        CompatInsets upperInsetsCompat = CompatInsets.fromPlatform(bounds.getUpperBound());
        InsetsTranslationController view = this.view;
        View view2;
        int top;

        view2 = view.targetView;
        view2.getLocationOnScreen(view.location);
        top = view.location[1];
        // Example: startY 800 before layout and top 500 after give an offset and translationY of
        // 300, so the view still draws at 800 when the animation starts.
        view2.setTranslationY(view.offset = (float)(view.startY - top));
        WindowInsetsHelper.noop();
        return WindowInsetsHelper.createBounds(lowerInsetsCompat.toPlatform(), upperInsetsCompat.toPlatform());
    }
}
