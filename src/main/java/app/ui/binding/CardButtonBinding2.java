/*
 * Typed handles for a card layout with one action button and title and subtitle text, created only
 * through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unused")
public final class CardButtonBinding2 implements ViewBinding {
    public final @NonNull MaterialCardView rootView;

    public @NonNull final MaterialButton actionButton;
    public @NonNull final TextView titleText;
    public @NonNull final TextView subtitleText;

    public CardButtonBinding2(
        @NonNull MaterialCardView rootView,
        @NonNull MaterialButton actionButton,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the MaterialCardView root typed as View, as the ViewBinding interface requires;
     * callers needing card methods read rootView directly.
     */
    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
