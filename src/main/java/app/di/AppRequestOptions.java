package app.di;

import android.graphics.drawable.Drawable;

import d.c.a.r.a;

/**
 * Request options whose chaining methods hand back instances of this class.
 */
public final class AppRequestOptions extends d.c.a.r.f implements Cloneable {

    // Applies the given options and returns the result as this type.
    public AppRequestOptions setOptions(d.c.a.r.a<?> other) {
        // The cast holds because the base method returns this instance after applying the other
        // options.
        return (AppRequestOptions) super.a(other);
    }

    /**
     * Each override below only narrows the return to AppRequestOptions so chained calls stay on
     * this type; behaviour is the base class's.
     */
    @Override
    public a a(d.c.a.r.a<?> other) {
        return (AppRequestOptions) super.a(other);
    }

    @Override
    public a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public a d_6() {
        return (AppRequestOptions) super.d_6();
    }

    @Override
    public Object clone() {
        // clone delegates to d_6, so cloning and d_6 produce the same kind of copy.
        return (AppRequestOptions) super.d_6();
    }

    @Override
    public a m() {
        // Sets the base options' flag directly instead of calling super.
        x = true;
        return this;
    }

    @Override
    public a n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public a o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public a p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public a g(d.c.a.n.w.c.l transform) {
        return (AppRequestOptions) super.g(transform);
    }

    @Override
    public a w(d.c.a.n.n option, Object value) {
        return (AppRequestOptions) super.w(option, value);
    }

    @Override
    public a x(d.c.a.n.m value) {
        return (AppRequestOptions) super.x(value);
    }

    @Override
    public a e(Class<?> value) {
        return (AppRequestOptions) super.e(value);
    }

    @Override
    public a y(boolean tryToUseHardwareConfig) {
        return (AppRequestOptions) super.y(tryToUseHardwareConfig);
    }

    @Override
    public a B(boolean skip) {
        return (AppRequestOptions) super.B(skip);
    }

    @Override
    public a r(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.r(overrideWidth, overrideHeight);
    }

    @Override
    public a s(Drawable drawable) {
        return (AppRequestOptions) super.s(drawable);
    }

    @Override
    public a j(int resourceId) {
        return (AppRequestOptions) super.j(resourceId);
    }

    @Override
    public a t(d.c.a.g priority) {
        return (AppRequestOptions) super.t(priority);
    }

    @Override
    public a f(d.c.a.n.u.k strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

}
