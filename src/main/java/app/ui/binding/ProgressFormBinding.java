/*
 * Binds a form with one email TextInputLayout, a submit button, a progress bar, a status text and
 * a nested NewPasswordBinding header under a constraint-layout root.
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

/**
 * Экран с полем, кнопкой и индикацией выполнения запроса.
 */
public final class ProgressFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Input is read through emailLayout.getEditText().
     */
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextView statusText;
    /**
     * Nested binding; the header's own views are reached through its fields.
     */
    @NonNull
    public final NewPasswordBinding contentHeader;

    /**
     * contentHeader is the fourth parameter but is assigned last, and titleText and statusText are
     * both TextViews, so callers must follow this exact order.
     */
    public ProgressFormBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton submitButton,
            @NonNull TextInputEditText emailInput,
            @NonNull NewPasswordBinding contentHeader,
            @NonNull ProgressBar progressBar,
            @NonNull TextInputLayout emailLayout,
            @NonNull TextView titleText,
            @NonNull TextView statusText) {
        this.root = root;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.emailLayout = emailLayout;
        this.statusText = statusText;
        this.contentHeader = contentHeader;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
