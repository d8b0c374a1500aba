/*
 * Relays a child drawable's redraw and scheduling callbacks to the owning drawable, so
 * invalidations and timed runnables act on the owner; the drawable argument of each callback is
 * ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackForwarder implements Drawable.Callback {
    /**
     * Receives every forwarded call; set once at construction.
     */
    public final OwnerDrawable owner;

    public DrawableCallbackForwarder(OwnerDrawable ownerDrawable) {
        this.owner = ownerDrawable;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        this.owner.invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        this.owner.scheduleSelf(runnable, when);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        this.owner.unscheduleSelf(runnable);
    }
}
