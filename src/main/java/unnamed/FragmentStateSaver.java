/*
 * Builds the Bundle a saved-state registry asks for, in one of two modes set by the constructor.
 * Mode 1 registers itself under the restarter key and saves an ordered set of class names. Mode 0
 * wraps a FragmentActivity: it repeats a check on the activity until it returns false, dispatches
 * ON_STOP, then saves the fragment manager's state.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class FragmentStateSaver implements SavedBundleProvider
{
    public final byte mode;
    public final Object state;

    @Override
    public final Bundle saveState()
    {
        // Mode 0 from the activity constructor takes the default branch, and any mode other than 1
        // would too.
        switch (this.mode) {
            case 1: {
                final Bundle bundle = new Bundle();
                // The set is copied into an ArrayList because Bundle stores string lists only as
                // ArrayList; the LinkedHashSet keeps insertion order and holds no duplicates.
                bundle.putStringArrayList("classes_to_restore", new ArrayList<>((LinkedHashSet) this.state));
                return bundle;
            }

            default: {
                final Bundle bundle2 = new Bundle();
                final FragmentActivity fragmentActivity = (FragmentActivity) this.state;
                do {}
                while (FragmentActivity.e(fragmentActivity.d()));
                fragmentActivity.h.handleEvent(LifecycleEvent.ON_STOP);
                final FragmentSnapshot fragmentsState = ((FragmentHost) fragmentActivity.g.host).fragmentManager.saveAllState();
                // When the snapshot is null the key is left out and an empty Bundle is returned.
                if (fragmentsState != null) {
                    bundle2.putParcelable("android:support:fragments", fragmentsState);
                }
                return bundle2;
            }
        }
    }

    public FragmentStateSaver(final FragmentActivity state) {
        super();
        this.mode = 0;
        this.state = state;
    }

    public FragmentStateSaver(final StateRegistry registry) {
        this.mode = 1;
        this.state = new LinkedHashSet<>();
        // Registration happens inside the constructor, so the provider is live as soon as it
        // exists.
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }
}
