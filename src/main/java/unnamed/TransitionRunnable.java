/*
 * Runnable that, when run, passes the c field of two androidx.fragment.app.r objects and the pop
 * flag to FragmentTransitionHelper.syncEnterCallback.
 */
package unnamed;

public final class TransitionRunnable implements Runnable {
    public final androidx.fragment.app.r firstFragment;
    
    public final androidx.fragment.app.r secondFragment;
    
    public final boolean isPop;
    
    /**
     * The token argument is accepted but not stored.
     */
    public TransitionRunnable(androidx.fragment.app.r firstFragment, androidx.fragment.app.r secondFragment, boolean isPop, TransitionToken token) {
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        this.isPop = isPop;
    }
    
    @Override
    public final void run() {
        // c is read when run is called, not at construction.
        FragmentTransitionHelper.syncEnterCallback(firstFragment.c, secondFragment.c, isPop);
    }
}
