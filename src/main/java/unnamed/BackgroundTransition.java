/*
 * Cross-fades the launcher background to a new drawable in two steps, chosen by kind. Kind 0 fades
 * controller.backgroundImageViewNext to full opacity over 1500 ms and queues a kind-1 instance as
 * the fade's end action. It also hands a bitmap of the drawable to a BitmapLoadTask on the
 * thread-pool executor. Kind 1 puts the drawable into backgroundImageView and makes that view
 * opaque and visible. It also hides both the next view and backgroundPlayerView and sets their
 * alpha to 0. Each view field is read fresh from the controller, and a null one is reported
 * through CollectionUtils.throwUninitialized.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.solnezo.launcher.BackgroundController;
import com.solnezo.launcher.MainActivity;

public final class BackgroundTransition implements Runnable {
    /**
     * 0 starts the fade. Any other value runs the swap in the default branch, and only the two
     * constructors set this field, to 0 or 1.
     */
    public final byte kind;
    public final BackgroundController controller;
    public final Drawable drawable;

    /**
     * Drawable-first argument order builds kind 1, the step that runs when the fade ends. The two
     * constructors differ only in parameter order and kind.
     */
    public BackgroundTransition(Drawable drawable, BackgroundController controller) {
        this.kind = (byte) 1;
        this.drawable = drawable;
        this.controller = controller;
    }

    /**
     * Controller-first argument order builds kind 0, the step that begins the fade.
     */
    public BackgroundTransition(BackgroundController controller, Drawable drawable) {
        this.kind = (byte) 0;
        this.controller = controller;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        View backgroundImageViewNext;
        byte kind = this.kind;
        BackgroundController controller = this.controller;
        Drawable drawable = this.drawable;
        switch (kind) {
            case 0:
                backgroundImageViewNext = controller.backgroundImageViewNext;
                if (backgroundImageViewNext == null) {
                    CollectionUtils.throwUninitialized("backgroundImageViewNext");
                    throw null;
                }
                // The end action runs after the 1500 ms alpha animation finishes. It builds kind 1
                // with the same drawable and controller, so the swap always follows this fade.
                backgroundImageViewNext.animate().alpha(1.0f).setDuration(1500L).withEndAction(new BackgroundTransition(drawable, controller)).start();
                // The bitmap conversion runs while the fade is already going. If it returns null,
                // no load task starts, and the fade and its end action still run.
                Bitmap nextBitmap = MainActivity.drawableToBitmap(drawable);
                if (nextBitmap != null) {
                    BitmapHolder holder = new BitmapHolder(nextBitmap);
                    // BitmapLoadCallback receives the controller with tag 0. The bitmap is given
                    // both through the holder and as the task's single execute argument.
                    BitmapLoadTask task = new BitmapLoadTask(holder, new BitmapLoadCallback(controller, (byte) 0));
                    Bitmap bitmap = holder.bitmap;
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Bitmap[]{bitmap});
                    return;
                }
                return;
            default:
                // A BitmapDrawable whose bitmap is null or recycled ends this step before any view
                // is touched, so the views keep the state the fade left them in.
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    if (bitmapDrawable.getBitmap() == null || bitmapDrawable.getBitmap().isRecycled()) {
                        return;
                    }
                }
                View backgroundImageView = controller.backgroundImageView;
                if (backgroundImageView == null) {
                    CollectionUtils.throwUninitialized("backgroundImageView");
                    throw null;
                }
                ((ImageView) backgroundImageView).setImageDrawable(drawable);
                backgroundImageView = controller.backgroundImageView;
                if (backgroundImageView == null) {
                    CollectionUtils.throwUninitialized("backgroundImageView");
                    throw null;
                }
                backgroundImageView.setAlpha(1.0f);
                backgroundImageView = controller.backgroundImageView;
                if (backgroundImageView == null) {
                    CollectionUtils.throwUninitialized("backgroundImageView");
                    throw null;
                }
                // 0 is View.VISIBLE. The main view becomes shown and fully opaque here.
                backgroundImageView.setVisibility(0);
                backgroundImageViewNext = controller.backgroundImageViewNext;
                if (backgroundImageViewNext == null) {
                    CollectionUtils.throwUninitialized("backgroundImageViewNext");
                    throw null;
                }
                // 8 is View.GONE. The next view is hidden and then returned to alpha 0, which is
                // where the next kind-0 fade starts from.
                backgroundImageViewNext.setVisibility(8);
                backgroundImageViewNext = controller.backgroundImageViewNext;
                if (backgroundImageViewNext == null) {
                    CollectionUtils.throwUninitialized("backgroundImageViewNext");
                    throw null;
                }
                backgroundImageViewNext.setAlpha(0.0f);
                // The player view reuses the same View-typed local. It is hidden and made
                // transparent the same way as the next view.
                backgroundImageViewNext = controller.backgroundPlayerView;
                if (backgroundImageViewNext == null) {
                    CollectionUtils.throwUninitialized("backgroundPlayerView");
                    throw null;
                }
                backgroundImageViewNext.setVisibility(8);
                backgroundImageViewNext = controller.backgroundPlayerView;
                if (backgroundImageViewNext == null) {
                    CollectionUtils.throwUninitialized("backgroundPlayerView");
                    throw null;
                }
                backgroundImageViewNext.setAlpha(0.0f);
                return;
        }
    }
}
