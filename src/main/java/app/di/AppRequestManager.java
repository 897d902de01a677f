package app.di;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.c.a.o.q_2;
import d.c.a.r.e;

/**
 * Request manager that creates {@link AppRequestBuilder}s and {@link AppRequestOptions}.
 */
public class AppRequestManager extends d.c.a.j {

    @Override
    public void t(d.c.a.r.f options) {
        // Wraps plain options so they are always of this app's options type.
        super.t(options instanceof AppRequestOptions
            ? options
            : new AppRequestOptions().setOptions(options));
    }

    public AppRequestManager(d.c.a.c glide, d.c.a.o.l lifecycle,
                             q_2 treeNode, Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public d.c.a.i m(Class resourceClass) {
        // Every builder this manager makes is an AppRequestBuilder, which keeps the casts in n, o
        // and q valid.
        return new AppRequestBuilder<>(e, this, resourceClass, f);
    }

    @Override
    public d.c.a.j l(e listener) {
        // Listeners are appended without a duplicate check; adding one twice registers it twice.
        m.add(listener);
        return this;
    }

    @Override
    public d.c.a.i n() {
        // Bitmap requests get the manager's options o applied up front; Drawable requests in o()
        // do not.
        return (AppRequestBuilder<Bitmap>) m(Bitmap.class).D_2(o);
    }

    @Override
    public d.c.a.i o() {
        return (AppRequestBuilder<Drawable>) m(Drawable.class);
    }

    @Override
    public d.c.a.i q(String string) {
        return (AppRequestBuilder<Drawable>) this.o().L(string);
    }

    /**
     * Same as q, typed to AppRequestBuilder so callers need no cast.
     */
    public AppRequestBuilder<Drawable> loadString(String string) {
        return (AppRequestBuilder<Drawable>) this.o().L(string);
    }

}
