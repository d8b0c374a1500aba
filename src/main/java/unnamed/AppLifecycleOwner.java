/*
 * Single shared lifecycle owner that owns one wt1 registry and counts resumes. onResumed acts only
 * on the first resume: it dispatches ON_RESUME if a pause was sent, and otherwise cancels
 * delayedPauseRunnable on handler, which must be set by then.
 */
package unnamed;

import android.os.Handler;

public final class AppLifecycleOwner implements ut1 {
    public static final AppLifecycleOwner INSTANCE = new AppLifecycleOwner();
    public int startedCount;
    public int resumedCount;
    public Handler handler;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final wt1 registry = new wt1(this);
    public final NotificationRemovedRunnable delayedPauseRunnable = new NotificationRemovedRunnable(this, (byte) 6);
    public final AccessibilityHost listener = new AccessibilityHost(this, (byte) 27);

    public final void onResumed() {
        int count = this.resumedCount + 1;
        this.resumedCount = count;
        // Only the step from 0 to 1 acts; for example, a second resume that raises 1 to 2 only
        // counts.
        if (count == 1) {
            if (this.pauseSent) {
                this.registry.e(mt1.ON_RESUME);
                this.pauseSent = false;
                return;
            }
            Handler handler = this.handler;
            handler.removeCallbacks(this.delayedPauseRunnable);
        }
    }

    @Override
    public final ot1 getLifecycle() {
        return this.registry;
    }
}
