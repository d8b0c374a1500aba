/*
 * Static helpers for fragment transitions: two implementation instances created once at class
 * load, a visibility setter for a list of views, and a lookup of the enter-transition callback.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public abstract class FragmentTransitionHelper {
    public static final TransitionCompatPlatform DEFAULT_IMPL = new TransitionCompatPlatform();
    public static final TransitionImplBase PLATFORM_IMPL;

    static {
        TransitionImplBase impl = null;
        // Any construction failure leaves PLATFORM_IMPL null, so callers must check it before use.
        try {
            impl = (TransitionImplBase) TransitionSupportImpl.class.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // Stays null when the implementation cannot be created
        }
        PLATFORM_IMPL = impl;
    }

    public static void setViewVisibility(ArrayList views, int visibility) {
        // A null list is a no-op; otherwise the loop walks from the last view back to the first.
        if (views == null) {
            return;
        }
        for (int index = views.size() - 1; index >= 0; index--) {
            ((View) views.get(index)).setVisibility(visibility);
        }
    }

    public static void syncEnterCallback(
            androidx.fragment.app.Fragment inFragment,
            androidx.fragment.app.Fragment outFragment,
            boolean isPop
    ) {
        // On a pop the outgoing fragment's callback is read, otherwise the incoming fragment's.
        if (isPop) {
            outFragment.getEnterTransitionCallback();
        } else {
            inFragment.getEnterTransitionCallback();
        }
    }
}
