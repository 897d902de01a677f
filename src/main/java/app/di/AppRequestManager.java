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
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Wraps plain options so they are always of this app's options type.
        super.setRequestOptions(options instanceof AppRequestOptions
            ? options
            : new AppRequestOptions().setOptions(options));
    }

    public AppRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
                             RequestManagerTreeNode treeNode, Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public com.bumptech.glide.RequestBuilder as(Class resourceClass) {
        // Every builder this manager makes is an AppRequestBuilder, which keeps the casts in
        // asBitmap, asDrawable and load valid.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public com.bumptech.glide.RequestManager addDefaultRequestListener(RequestListener listener) {
        // Listeners are appended without a duplicate check; adding one twice registers it twice.
        super.addDefaultRequestListener(listener);
        return this;
    }

    @Override
    public com.bumptech.glide.RequestBuilder asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public com.bumptech.glide.RequestBuilder asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public com.bumptech.glide.RequestBuilder load(String string) {
        return (AppRequestBuilder<Drawable>) this.asDrawable().load(string);
    }

    /**
     * Same as load, typed to AppRequestBuilder so callers need no cast.
     */
    public AppRequestBuilder<Drawable> loadString(String string) {
        return (AppRequestBuilder<Drawable>) this.asDrawable().load(string);
    }

}
