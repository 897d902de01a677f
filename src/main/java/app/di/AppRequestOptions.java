/*
 * Final Glide request options type whose overridden chaining methods call the inherited version
 * and cast the result back to AppRequestOptions. AppRequestManager.setRequestOptions wraps any
 * plain options it receives through setOptions, so the options the manager holds are of this class
 * and these casts stay valid.
 */
package app.di;

import android.graphics.drawable.Drawable;

/**
 * Request options whose chaining methods hand back instances of this class.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    // Applies the given options and returns the result as this type.
    public AppRequestOptions setOptions(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        // apply copies the values set on other into this instance and returns it, which is why the
        // returned object can be cast to this class.
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    public AppRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    public AppRequestOptions autoClone() {
        // After autoClone, a change made to locked options produces a modified copy instead of
        // throwing, leaving the original untouched.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions clone() {
        // Cloning goes through Object.clone, which keeps the runtime class, so the copy is an
        // AppRequestOptions.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions lock() {
        // Locked options make later changes throw unless autoClone was called, which lets one
        // shared instance serve as a fixed default.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public AppRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy transform) {
        return (AppRequestOptions) super.downsample(transform);
    }

    @Override
    public AppRequestOptions set(com.bumptech.glide.load.Option option, Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions format(com.bumptech.glide.load.DecodeFormat value) {
        return (AppRequestOptions) super.format(value);
    }

    @Override
    public AppRequestOptions decode(Class<?> value) {
        return (AppRequestOptions) super.decode(value);
    }

    @Override
    public AppRequestOptions useAnimationPool(boolean tryToUseHardwareConfig) {
        return (AppRequestOptions) super.useAnimationPool(tryToUseHardwareConfig);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public AppRequestOptions override(int overrideWidth, int overrideHeight) {
        // Sets the target width and height in pixels, replacing the size Glide would otherwise
        // take from the view.
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    public AppRequestOptions error(int resourceId) {
        // The resource id is the drawable Glide shows when a load using these options fails.
        return (AppRequestOptions) super.error(resourceId);
    }

    @Override
    public AppRequestOptions priority(com.bumptech.glide.Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

}
