/*
 * Holds views from one inflated layout for direct access: the constraint-layout root, two buttons,
 * a progress bar and the nested footer binding. getRoot returns the root, which is the view the
 * owner places on screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Блок с двумя действиями, индикацией загрузки и вложенной панелью.
 */
public final class ActionButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Nested binding for an included layout, so the footer's own views are reached through footer.
     */
    @NonNull
    public final MyDataEmailBinding footer;

    /**
     * footer comes before progressBar here although its field is declared after it. Several
     * TextView parameters share a type, so passing them in the wrong order compiles without error.
     */
    public ActionButtonsBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton,
            @NonNull MyDataEmailBinding footer,
            @NonNull ProgressBar progressBar,
            @NonNull TextView labelText,
            @NonNull TextView valueText,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull View divider) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.footer = footer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
