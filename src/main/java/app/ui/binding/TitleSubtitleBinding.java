/*
 * Holds a layout whose root is itself a TextView, plus a subtitle TextView; both are given to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class TitleSubtitleBinding implements ViewBinding {
    public final @NonNull TextView rootView;

    public @NonNull final TextView subtitleText;

    public TitleSubtitleBinding(
        @NonNull TextView rootView,
        @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the root TextView typed as View.
     */
    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
