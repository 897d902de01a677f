/*
 * Holds the two MaterialButtons of a layout plus its constraint-layout root. The owner wires the
 * buttons and attaches the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Экран с двумя кнопками, иконкой и текстом.
 */
public final class DualButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;

    /**
     * firstButton and secondButton share a type, so passing them the other way round compiles but
     * gives each field the other button.
     */
    public DualButtonBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton,
            @NonNull ImageView icon,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
