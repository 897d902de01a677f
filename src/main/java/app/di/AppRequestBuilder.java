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
     * Builders are created by AppRequestManager.m with the manager's glide instance and context.
     */
    public AppRequestBuilder(
        com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodeClass,
        Context context)
    {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Overrides below only narrow return types to AppRequestBuilder so chains keep this type.
     */
    @Override
    public com.bumptech.glide.RequestBuilder K(Object model) {
        // K and L both route through M, so an Object model and a String model share one load path.
        return (AppRequestBuilder<TranscodeType>) M(model);
    }

    @Override
    public com.bumptech.glide.RequestBuilder L(String string) {
        return (AppRequestBuilder<TranscodeType>) M(string);
    }

    @Override
    public com.bumptech.glide.RequestBuilder D_2(BaseRequestOptions requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.D_2(requestOptions);
    }

    @Override
    public BaseRequestOptions a(BaseRequestOptions other) {
        // a(other) forwards to D_2 rather than super.a, so applying options here goes through the
        // builder's own options path.
        return (AppRequestBuilder<TranscodeType>) super.D_2(other);
    }

    @Override
    public BaseRequestOptions o() {
        return (AppRequestBuilder<TranscodeType>) super.o();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        AppRequestBuilder<TranscodeType> c = (AppRequestBuilder<TranscodeType>) super.clone();
        return c;
    }

    @Override
    public BaseRequestOptions d_6() {
        // d_6 returns clone(), making it a copy of this builder typed as AppRequestBuilder.
        return clone();
    }

    @Override
    public BaseRequestOptions m() {
        // Sets the base options' flag directly instead of calling super.
        x = true;
        return this;
    }

    @Override
    public BaseRequestOptions n() {
        return (AppRequestBuilder<TranscodeType>) super.n();
    }

    @Override
    public BaseRequestOptions p() {
        return (AppRequestBuilder<TranscodeType>) super.p();
    }

    @Override
    public BaseRequestOptions g(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy transformation) {
        return (AppRequestBuilder<TranscodeType>) super.g(transformation);
    }

    @Override
    public BaseRequestOptions w(com.bumptech.glide.load.Option option,
               Object value) {
        return (AppRequestBuilder<TranscodeType>) super.w(option, value);
    }

    @Override
    public BaseRequestOptions x(com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return (AppRequestBuilder<TranscodeType>) super.x(decodeFormat);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.j(resourceId);
    }

    @Override
    public com.bumptech.glide.RequestBuilder C(RequestListener listener) {
        return (AppRequestBuilder<TranscodeType>) super.C(listener);
    }

    @Override
    public BaseRequestOptions e(Class<?> decodeClass) {
        return (AppRequestBuilder<TranscodeType>) super.e(decodeClass);
    }

    @Override
    public BaseRequestOptions y(boolean tryToUseHardwareConfig) {
        return (AppRequestBuilder<TranscodeType>) super.y(tryToUseHardwareConfig);
    }

    @Override
    public BaseRequestOptions B(boolean skip) {
        return (AppRequestBuilder<TranscodeType>) super.B(skip);
    }

    @Override
    public BaseRequestOptions r(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.r(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> s(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.s(drawable);
    }

    @Override
    public BaseRequestOptions t(com.bumptech.glide.Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.t(priority);
    }

    @Override
    public BaseRequestOptions f(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.f(strategy);
    }

}
