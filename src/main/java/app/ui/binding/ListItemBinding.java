/*
 * Holds the views of a list item: a FrameLayout root containing a RelativeLayout content area, an
 * icon and four text views for title, value, date and status. Instances are created only through
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class ListItemBinding implements ViewBinding {
    public final @NonNull FrameLayout rootView;

    public @NonNull final TextView titleText;
    public @NonNull final ImageView iconImage;
    /**
     * A container inside the root rather than the root itself; changing its visibility or
     * background affects the content it holds without touching the FrameLayout.
     */
    public @NonNull final RelativeLayout contentLayout;
    public @NonNull final TextView valueText;
    public @NonNull final TextView dateText;
    public @NonNull final TextView statusText;

    public ListItemBinding(
        @NonNull FrameLayout rootView,
        @NonNull TextView titleText,
        @NonNull ImageView iconImage,
        @NonNull RelativeLayout contentLayout,
        @NonNull TextView valueText,
        @NonNull TextView dateText,
        @NonNull TextView statusText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    /**
     * Returns the FrameLayout, not contentLayout.
     */
    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
