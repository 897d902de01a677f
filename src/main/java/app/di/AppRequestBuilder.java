/*
 * Glide request builder that overrides its chaining methods to call the inherited version and cast
 * the result back to AppRequestBuilder, so chained calls keep this type without casts at the call
 * site. Instances come from AppRequestManager.as, and each cast holds because the inherited
 * methods return either this builder or a clone of it, and cloning keeps the runtime class.
 */
package app.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder whose chaining methods hand back instances of this class.
 */
public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Builders are created by AppRequestManager.as with the manager's glide instance and context.
     */
    public AppRequestBuilder(
        com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodeClass,
        Context context)
    {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object model) {
        // The inherited load records the model on this builder and returns it, so the result is
        // still an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Merges the given options over the ones already set on this builder; options not set in
        // requestOptions keep their current values.
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        // An optional transform is applied only to resource types Glide knows how to transform and
        // is skipped for others, instead of failing the load.
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // super.clone ends in Object.clone, which keeps the runtime class, so the copy is an
        // AppRequestBuilder and this cast cannot fail.
        AppRequestBuilder<TranscodeType> c = (AppRequestBuilder<TranscodeType>) super.clone();
        return c;
    }

    @Override
    public AppRequestBuilder<TranscodeType> lock() {
        // Once locked, further changes through the inherited option methods make Glide throw
        // unless auto-cloning is enabled, so configure the builder fully before locking it.
        return (AppRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy transformation) {
        // Chooses how Glide scales the decoded image toward the target size, separate from the
        // crop or fit transforms above.
        return (AppRequestBuilder<TranscodeType>) super.downsample(transformation);
    }

    @Override
    public AppRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option option,
               Object value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> format(com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return (AppRequestBuilder<TranscodeType>) super.format(decodeFormat);
    }

    @Override
    public AppRequestBuilder<TranscodeType> error(int resourceId) {
        // The resource id names the drawable Glide shows when the load fails.
        return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // Appends to any listeners already on the builder rather than replacing them, so each
        // added listener is called.
        return (AppRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(Class<?> decodeClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(decodeClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean tryToUseHardwareConfig) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(tryToUseHardwareConfig);
    }

    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        // With true, the in-memory cache is neither read nor written for this request; the disk
        // cache is controlled separately by diskCacheStrategy.
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the decoded size in pixels, so Glide does not wait for the target view to report
        // its measured size.
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

}
