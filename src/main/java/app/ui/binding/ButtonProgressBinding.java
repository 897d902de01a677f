/*
 * Binds a layout with a button, a progress bar, a message text and a nested NewPasswordBinding
 * panel, giving the owner typed access to each.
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
 * Экран с кнопкой, вложенной панелью, текстом и индикатором выполнения.
 */
public final class ButtonProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageText;
    /**
     * Nested binding whose own fields give access to the panel's views.
     */
    @NonNull
    public final NewPasswordBinding contentPanel;

    /**
     * The parameter order (button, contentPanel, progressBar, messageText) differs from the field
     * order, so callers must follow the parameter list.
     */
    public ButtonProgressBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton button,
            @NonNull NewPasswordBinding contentPanel,
            @NonNull ProgressBar progressBar,
            @NonNull TextView messageText) {
        this.root = root;
        this.button = button;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.contentPanel = contentPanel;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
