/*
 * Gives direct, typed handles to the views of one layout whose root is a ConstraintLayout: an
 * action button, a progress bar and a text input layout. Instances come only from the constructor,
 * which stores the views it is handed; nothing here searches the view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("unused")
public final class ActionProgressInputBinding implements ViewBinding {
    /**
     * Outermost view of the layout, returned by getRoot; this single view is what a host adds to
     * its parent or returns as its content.
     */
    public final @NonNull ConstraintLayout rootView;

    public @NonNull final MaterialButton actionButton;
    public @NonNull final ProgressBar progressBar;
    public @NonNull final TextInputLayout inputLayout;

    public ActionProgressInputBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton actionButton,
        @NonNull TextInputEditText inputText,
        @NonNull ProgressBar progressBar,
        @NonNull TextInputLayout inputLayout,
        @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.inputLayout = inputLayout;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
