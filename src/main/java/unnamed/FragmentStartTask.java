/*
 * Runnable that runs one of two actions on a Fragment: mode 0 starts its postponed enter
 * transition, and any other mode calls callStartTransitionListener with false.
 */
package unnamed;

public final class FragmentStartTask implements Runnable {
    public final androidx.fragment.app.Fragment fragment;
    public final byte mode;

    public FragmentStartTask(androidx.fragment.app.Fragment fragment, byte b) {
        this.mode = b;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        androidx.fragment.app.Fragment fragment = this.fragment;
        switch (b) {
            case 0:
                fragment.startPostponedEnterTransition();
                break;
            default:
                fragment.callStartTransitionListener(false);
                break;
        }
    }
}
