package app.di;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Request options whose chaining methods hand back instances of this class.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    // Applies the given options and returns the result as this type.
    public AppRequestOptions setOptions(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        // The cast holds because the base method returns this instance after applying the other
        // options.
        return (AppRequestOptions) super.a(other);
    }

    /**
     * Each override below only narrows the return to AppRequestOptions so chained calls stay on
     * this type; behaviour is the base class's.
     */
    @Override
    public BaseRequestOptions a(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        return (AppRequestOptions) super.a(other);
    }

    @Override
    public BaseRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public BaseRequestOptions d_6() {
        return (AppRequestOptions) super.d_6();
    }

    @Override
    public Object clone() {
        // clone delegates to d_6, so cloning and d_6 produce the same kind of copy.
        return (AppRequestOptions) super.d_6();
    }

    @Override
    public BaseRequestOptions m() {
        // Sets the base options' flag directly instead of calling super.
        x = true;
        return this;
    }

    @Override
    public BaseRequestOptions n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public BaseRequestOptions o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public BaseRequestOptions p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public BaseRequestOptions g(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy transform) {
        return (AppRequestOptions) super.g(transform);
    }

    @Override
    public BaseRequestOptions w(com.bumptech.glide.load.Option option, Object value) {
        return (AppRequestOptions) super.w(option, value);
    }

    @Override
    public BaseRequestOptions x(com.bumptech.glide.load.DecodeFormat value) {
        return (AppRequestOptions) super.x(value);
    }

    @Override
    public BaseRequestOptions e(Class<?> value) {
        return (AppRequestOptions) super.e(value);
    }

    @Override
    public BaseRequestOptions y(boolean tryToUseHardwareConfig) {
        return (AppRequestOptions) super.y(tryToUseHardwareConfig);
    }

    @Override
    public BaseRequestOptions B(boolean skip) {
        return (AppRequestOptions) super.B(skip);
    }

    @Override
    public BaseRequestOptions r(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.r(overrideWidth, overrideHeight);
    }

    @Override
    public BaseRequestOptions s(Drawable drawable) {
        return (AppRequestOptions) super.s(drawable);
    }

    @Override
    public BaseRequestOptions j(int resourceId) {
        return (AppRequestOptions) super.j(resourceId);
    }

    @Override
    public BaseRequestOptions t(com.bumptech.glide.Priority priority) {
        return (AppRequestOptions) super.t(priority);
    }

    @Override
    public BaseRequestOptions f(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

}
