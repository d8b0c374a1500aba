package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener of an image that loads behind a progress view (kind 1: the earthquake map): the
 * progress view goes away when the image is ready or fails. Glide still sets the result itself.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final View progressView;
    public final byte kind;

    public ImageLoadListener(View progressView, byte kind) {
        this.progressView = progressView;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.progressView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.progressView.setVisibility(View.GONE);
        return false;
    }
}
