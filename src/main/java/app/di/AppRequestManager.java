package app.di;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;

/**
 * Request manager that creates {@link AppRequestBuilder}s and {@link AppRequestOptions}.
 */
public class AppRequestManager extends com.bumptech.glide.RequestManager {

    @Override
    public void t(com.bumptech.glide.request.RequestOptions options) {
        // Wraps plain options so they are always of this app's options type.
        super.t(options instanceof AppRequestOptions
            ? options
            : new AppRequestOptions().setOptions(options));
    }

    public AppRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
                             RequestManagerTreeNode treeNode, Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public com.bumptech.glide.RequestBuilder m(Class resourceClass) {
        // Every builder this manager makes is an AppRequestBuilder, which keeps the casts in n, o
        // and q valid.
        return new AppRequestBuilder<>(e, this, resourceClass, f);
    }

    @Override
    public com.bumptech.glide.RequestManager l(RequestListener listener) {
        // Listeners are appended without a duplicate check; adding one twice registers it twice.
        m.add(listener);
        return this;
    }

    @Override
    public com.bumptech.glide.RequestBuilder n() {
        // Bitmap requests get the manager's options o applied up front; Drawable requests in o()
        // do not.
        return (AppRequestBuilder<Bitmap>) m(Bitmap.class).D_2(o);
    }

    @Override
    public com.bumptech.glide.RequestBuilder o() {
        return (AppRequestBuilder<Drawable>) m(Drawable.class);
    }

    @Override
    public com.bumptech.glide.RequestBuilder q(String string) {
        return (AppRequestBuilder<Drawable>) this.o().L(string);
    }

    /**
     * Same as q, typed to AppRequestBuilder so callers need no cast.
     */
    public AppRequestBuilder<Drawable> loadString(String string) {
        return (AppRequestBuilder<Drawable>) this.o().L(string);
    }

}
