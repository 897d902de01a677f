/*
 * Groups the views of a ConstraintLayout screen that has an action button, a progress bar and a
 * nested form binding, built only through the constructor from views that were already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unused")
public final class ButtonProgressBinding2 implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    public @NonNull final MaterialButton actionButton;
    /**
     * A whole binding object rather than a single view, so the form's own views are reached
     * through this object's fields.
     */
    public @NonNull final ClinicFormBinding contentView;
    public @NonNull final ProgressBar progressBar;

    public ButtonProgressBinding2(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton actionButton,
        @NonNull ClinicFormBinding contentView,
        @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentView = contentView;
        this.progressBar = progressBar;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
