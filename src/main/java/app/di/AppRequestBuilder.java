package app.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

import d.c.a.r.a;
import d.c.a.r.e;

/**
 * Request builder whose chaining methods hand back instances of this class.
 */
public class AppRequestBuilder<TranscodeType> extends d.c.a.i<TranscodeType> implements Cloneable {

    /**
     * Builders are created by AppRequestManager.m with the manager's glide instance and context.
     */
    public AppRequestBuilder(
        d.c.a.c glide, d.c.a.j requestManager, Class<TranscodeType> transcodeClass,
        Context context)
    {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Overrides below only narrow return types to AppRequestBuilder so chains keep this type.
     */
    @Override
    public d.c.a.i K(Object model) {
        // K and L both route through M, so an Object model and a String model share one load path.
        return (AppRequestBuilder<TranscodeType>) M(model);
    }

    @Override
    public d.c.a.i L(String string) {
        return (AppRequestBuilder<TranscodeType>) M(string);
    }

    @Override
    public d.c.a.i D_2(a requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.D_2(requestOptions);
    }

    @Override
    public a a(a other) {
        // a(other) forwards to D_2 rather than super.a, so applying options here goes through the
        // builder's own options path.
        return (AppRequestBuilder<TranscodeType>) super.D_2(other);
    }

    @Override
    public a o() {
        return (AppRequestBuilder<TranscodeType>) super.o();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        AppRequestBuilder<TranscodeType> c = (AppRequestBuilder<TranscodeType>) super.clone();
        return c;
    }

    @Override
    public a d_6() {
        // d_6 returns clone(), making it a copy of this builder typed as AppRequestBuilder.
        return clone();
    }

    @Override
    public a m() {
        // Sets the base options' flag directly instead of calling super.
        x = true;
        return this;
    }

    @Override
    public a n() {
        return (AppRequestBuilder<TranscodeType>) super.n();
    }

    @Override
    public a p() {
        return (AppRequestBuilder<TranscodeType>) super.p();
    }

    @Override
    public a g(d.c.a.n.w.c.l transformation) {
        return (AppRequestBuilder<TranscodeType>) super.g(transformation);
    }

    @Override
    public a w(d.c.a.n.n option,
               Object value) {
        return (AppRequestBuilder<TranscodeType>) super.w(option, value);
    }

    @Override
    public a x(d.c.a.n.m decodeFormat) {
        return (AppRequestBuilder<TranscodeType>) super.x(decodeFormat);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.j(resourceId);
    }

    @Override
    public d.c.a.i C(e listener) {
        return (AppRequestBuilder<TranscodeType>) super.C(listener);
    }

    @Override
    public a e(Class<?> decodeClass) {
        return (AppRequestBuilder<TranscodeType>) super.e(decodeClass);
    }

    @Override
    public a y(boolean tryToUseHardwareConfig) {
        return (AppRequestBuilder<TranscodeType>) super.y(tryToUseHardwareConfig);
    }

    @Override
    public a B(boolean skip) {
        return (AppRequestBuilder<TranscodeType>) super.B(skip);
    }

    @Override
    public a r(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.r(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> s(Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.s(drawable);
    }

    @Override
    public a t(d.c.a.g priority) {
        return (AppRequestBuilder<TranscodeType>) super.t(priority);
    }

    @Override
    public a f(d.c.a.n.u.k strategy) {
        return (AppRequestBuilder<TranscodeType>) super.f(strategy);
    }

}
