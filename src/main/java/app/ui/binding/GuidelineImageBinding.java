/*
 * Typed references to an image and a title text inside a ConstraintLayout root, created only by
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class GuidelineImageBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    /**
     * Kept as ImageView, so callers set its drawable or bitmap directly; the binding loads
     * nothing.
     */
    public @NonNull final ImageView imageView;
    public @NonNull final TextView titleText;

    public GuidelineImageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Guideline guideline,
        @NonNull ImageView imageView,
        @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    /**
     * Returns the ConstraintLayout root as a View.
     */
    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
