/*
 * Pairs a progress bar with a message text inside a FrameLayout root; both are passed to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class ProgressTextBinding implements ViewBinding {
    public final @NonNull FrameLayout rootView;

    /**
     * Callers set the bar's visibility and the message text; nothing here changes either of them.
     */
    public @NonNull final ProgressBar progressBar;
    public @NonNull final TextView messageText;

    public ProgressTextBinding(
        @NonNull FrameLayout rootView,
        @NonNull ProgressBar progressBar,
        @NonNull TextView messageText
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
