/*
 * Holds typed references into a card layout whose root is a MaterialCardView: three buttons and
 * four text views. The constructor only copies the supplied references into final fields, so each
 * field points at the same view for the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unused")
public final class CardActionsBinding implements ViewBinding {
    /**
     * The card itself is the root, so getRoot hands back the MaterialCardView, and that card is
     * what a parent view or list holds.
     */
    public final @NonNull MaterialCardView rootView;

    /**
     * This class sets no listeners on the three buttons; callers wire them.
     */
    public @NonNull final MaterialButton primaryButton;
    public @NonNull final MaterialButton secondaryButton;
    public @NonNull final MaterialButton tertiaryButton;
    public @NonNull final TextView titleText;
    public @NonNull final TextView subtitleText;
    public @NonNull final TextView dateText;
    public @NonNull final TextView statusText;

    public CardActionsBinding(
        @NonNull MaterialCardView rootView,
        @NonNull Barrier barrier,
        @NonNull MaterialButton primaryButton,
        @NonNull MaterialButton secondaryButton,
        @NonNull MaterialButton tertiaryButton,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView dateText,
        @NonNull TextView statusText
    ) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
