/*
 * Keeps an image and a message text in a layout whose root is a ScrollView, built only by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class ScrollImageBinding implements ViewBinding {
    public final @NonNull ScrollView rootView;

    /**
     * Holds the ImageView only; loading an image into it is left to callers.
     */
    public @NonNull final ImageView imageView;
    public @NonNull final TextView messageText;

    public ScrollImageBinding(
        @NonNull ScrollView rootView,
        @NonNull ImageView imageView,
        @NonNull ScrollView scrollView,
        @NonNull TextView messageText
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.messageText = messageText;
    }

    /**
     * Returns the ScrollView root, which is the view a host attaches.
     */
    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
