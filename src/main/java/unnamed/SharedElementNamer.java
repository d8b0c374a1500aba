/*
 * When run, it gives paired views their transition names: for each index below count, the shared
 * view gets the shared name and the target view gets the target name. All four lists are read at
 * the same index, so each must hold at least count entries.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class SharedElementNamer implements Runnable
{
    public final int count;

    public final ArrayList sharedViews;

    public final ArrayList sharedNames;

    public final ArrayList targetViews;

    public final ArrayList targetNames;

    public SharedElementNamer(final int count, final ArrayList sharedViews, final ArrayList sharedNames, final ArrayList targetViews, final ArrayList targetNames) {
        this.count = count;
        this.sharedViews = sharedViews;
        this.sharedNames = sharedNames;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }

    @Override
    public final void run() {
        // Entries at or beyond count are left untouched.
        for (int i = 0; i < this.count; ++i) {
            final View view = (View) this.sharedViews.get(i);
            final String transitionName = (String) this.sharedNames.get(i);
            final WeakHashMap tags = ro3.a;
            ViewTransitionNames.setTransitionName(view, transitionName);
            ViewTransitionNames.setTransitionName((View) this.targetViews.get(i), (String) this.targetNames.get(i));
        }
    }
}
