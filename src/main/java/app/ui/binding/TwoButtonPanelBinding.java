/*
 * Gives typed access to two buttons, a progress bar and a nested MyDataFormBinding panel under a
 * constraint-layout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Экран с двумя кнопками, вложенной панелью и индикатором загрузки.
 */
public final class TwoButtonPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Nested binding; the panel's own views are reached through its fields.
     */
    @NonNull
    public final MyDataFormBinding contentPanel;

    /**
     * contentPanel sits between the buttons and progressBar, and five TextViews are followed by
     * two Views, so the argument order must be followed exactly; a swap of same-typed values
     * compiles silently.
     */
    public TwoButtonPanelBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton,
            @NonNull MyDataFormBinding contentPanel,
            @NonNull ProgressBar progressBar,
            @NonNull TextView headerAccessory,
            @NonNull TextView headerTitle,
            @NonNull TextView descriptionText,
            @NonNull TextView footerText,
            @NonNull TextView messageText,
            @NonNull View statusIcon,
            @NonNull View divider) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.progressBar = progressBar;
        this.contentPanel = contentPanel;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
