/*
 * Typed handles into a ConstraintLayout header with one action button and six text views for
 * title, date, time, name, specialization and status. It is built only by the constructor from
 * views already found and has no logic beyond getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unused")
public final class ConsultHeaderBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    /**
     * The one button kept here; this class sets no listener on it.
     */
    public @NonNull final MaterialButton actionButton;
    /**
     * Plain TextViews; nothing in this class writes to them, so callers set their text.
     */
    public @NonNull final TextView titleText;
    public @NonNull final TextView dateText;
    public @NonNull final TextView timeText;
    public @NonNull final TextView nameText;
    public @NonNull final TextView specializationText;
    public @NonNull final TextView statusText;

    public ConsultHeaderBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton actionButton,
        @NonNull ImageView actionIconImage,
        @NonNull ImageView statusIconImage,
        @NonNull ImageView typeIconImage,
        @NonNull TextView titleText,
        @NonNull TextView dateText,
        @NonNull TextView timeText,
        @NonNull TextView nameText,
        @NonNull TextView specializationText,
        @NonNull TextView statusText,
        @NonNull TextView detailsText
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.nameText = nameText;
        this.specializationText = specializationText;
        this.statusText = statusText;
    }

    /**
     * Returns the ConstraintLayout root typed as View for the ViewBinding interface.
     */
    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
