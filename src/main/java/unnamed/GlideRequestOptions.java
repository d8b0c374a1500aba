/*
 * Glide request options in which every override calls the same RequestOptions method and casts the
 * result back to GlideRequestOptions, so chained calls keep this runtime type even though the
 * declared return type is BaseRequestOptions. No state or behaviour is added. The cast holds
 * because Glide's setters return either this instance or a clone, and Object.clone keeps the
 * runtime class. Locking and auto-cloning keep Glide's usual rules about whether a setter changes
 * this object or a copy.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {
    /**
     * Typed entry point that merges the options set on the given RequestOptions into these
     * options, using Glide's apply.
     */
    public final GlideRequestOptions applyRequestOptions(RequestOptions requestOptions) {
        return (GlideRequestOptions) super.apply(requestOptions);
    }

    /**
     * Same merge as applyRequestOptions, but it accepts any BaseRequestOptions.
     */
    @Override
    public final BaseRequestOptions apply(BaseRequestOptions baseRequestOptions) {
        return (GlideRequestOptions) super.apply(baseRequestOptions);
    }

    /**
     * After this call, setters work on a fresh clone instead of throwing on locked options; the
     * result is also locked.
     */
    @Override
    public final BaseRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    /**
     * Crops the image so it fills the target and any excess is cut off; the type is not optional,
     * so it is required for each decoded type.
     */
    @Override
    public final BaseRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public final BaseRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    /**
     * Crops the image to a circle inscribed in the target bounds.
     */
    @Override
    public final BaseRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * Returns a separate copy whose options and transformations can be changed without affecting
     * this one; the copy starts unlocked.
     */
    @Override
    public final BaseRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public final BaseRequestOptions decode(Class cls) {
        return (GlideRequestOptions) super.decode(cls);
    }

    @Override
    public final BaseRequestOptions disallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    /**
     * Selects which data, if any, Glide writes to and reads from its disk cache for this request.
     */
    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    /**
     * Removes every transformation set so far, including those added by centerCrop or fitCenter.
     */
    @Override
    public final BaseRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public final BaseRequestOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        return (GlideRequestOptions) super.encodeFormat(compressFormat);
    }

    /**
     * The quality is checked to be within 0 to 100 before it is stored for bitmap encoding.
     */
    @Override
    public final BaseRequestOptions encodeQuality(int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    /**
     * The error drawable appears when the load fails.
     */
    @Override
    public final BaseRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public final BaseRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    /**
     * The fallback drawable appears when the model to load is null.
     */
    @Override
    public final BaseRequestOptions fallback(int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @Override
    public final BaseRequestOptions fallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    public final BaseRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public final BaseRequestOptions format(DecodeFormat decodeFormat) {
        return (GlideRequestOptions) super.format(decodeFormat);
    }

    /**
     * The frame time is in microseconds and picks which video frame is decoded.
     */
    @Override
    public final BaseRequestOptions frame(long frameTime) {
        return (GlideRequestOptions) super.frame(frameTime);
    }

    /**
     * Later setters throw unless auto-clone is enabled.
     */
    @Override
    public final BaseRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    /**
     * When true, a resource missing from every cache makes the load fail instead of going to the
     * source.
     */
    @Override
    public final BaseRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Optional transforms apply only where the decoded type supports them; unknown types are
     * skipped instead of throwing.
     */
    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final BaseRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final BaseRequestOptions optionalTransform(Transformation transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    public final BaseRequestOptions optionalTransform(Class cls, Transformation transformation) {
        return (GlideRequestOptions) super.optionalTransform(cls, transformation);
    }

    /**
     * A single size sets both width and height, so 200 gives a 200 by 200 target.
     */
    @Override
    public final BaseRequestOptions override(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * The placeholder appears while the load is in progress.
     */
    @Override
    public final BaseRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public final BaseRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final BaseRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public final BaseRequestOptions set(Option option, Object obj) {
        return (GlideRequestOptions) super.set(option, obj);
    }

    /**
     * The key becomes part of the cache key, so a different signature misses entries cached under
     * the old one.
     */
    @Override
    public final BaseRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    /**
     * The multiplier scales the target size and must lie between 0 and 1; for example 0.5 on a 400
     * by 300 view asks for 200 by 150.
     */
    @Override
    public final BaseRequestOptions sizeMultiplier(float multiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(multiplier);
    }

    /**
     * When true, the in-memory cache is bypassed for this request.
     */
    @Override
    public final BaseRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final BaseRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    /**
     * The timeout is in milliseconds.
     */
    @Override
    public final BaseRequestOptions timeout(int timeoutMs) {
        return (GlideRequestOptions) super.timeout(timeoutMs);
    }

    @Override
    public final BaseRequestOptions transform(Transformation transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public final BaseRequestOptions transform(Class cls, Transformation transformation) {
        return (GlideRequestOptions) super.transform(cls, transformation);
    }

    /**
     * Several transformations are applied in the order given.
     */
    @Override
    public final BaseRequestOptions transform(Transformation[] transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }

    /**
     * Same result as the transform overload that takes an array.
     */
    @Override
    public final BaseRequestOptions transforms(Transformation[] transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    /**
     * When true, animations use a separate executor pool.
     */
    @Override
    public final BaseRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public final BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
