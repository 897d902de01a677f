/*
 * Gives typed access to a credentials form: email and password input layouts, login and register
 * buttons, a progress bar, and error and helper texts under a constraint-layout root.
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
 * Форма с логином, паролем и кнопками входа и регистрации.
 */
public final class CredentialsFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton loginButton;
    @NonNull
    public final MaterialButton registerButton;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Text is read through emailLayout.getEditText(), and setError on the layout shows a message
     * under the field.
     */
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView helperText;

    /**
     * Five TextView parameters and two TextInputEditText parameters sit next to others of the same
     * type, so their order must match exactly; a swap compiles silently.
     */
    public CredentialsFormBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton loginButton,
            @NonNull MaterialButton registerButton,
            @NonNull TextInputEditText emailInput,
            @NonNull TextInputEditText passwordInput,
            @NonNull ProgressBar progressBar,
            @NonNull TextInputLayout emailLayout,
            @NonNull TextInputLayout passwordLayout,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText,
            @NonNull TextView resetLink,
            @NonNull TextView errorText,
            @NonNull TextView helperText) {
        this.root = root;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.progressBar = progressBar;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.errorText = errorText;
        this.helperText = helperText;
    }

    /**
     * Returns the constraint layout, the view the owner attaches to the screen.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
