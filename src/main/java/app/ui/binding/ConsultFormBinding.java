/*
 * Collects the views of a form laid out in a ConstraintLayout: name, phone and email inputs with
 * their Material layouts, a consent checkbox, a continue button, a progress bar and an error text.
 * The binding holds no state beyond these final view references and is built only by its
 * constructor. Each TextInputEditText holds what the user types, while the TextInputLayout that
 * wraps it is where Material shows that field's hint and error.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("unused")
public final class ConsultFormBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    /**
     * Kept as MaterialButton, so callers can enable it, disable it or change its text without
     * casting.
     */
    public @NonNull final MaterialButton continueButton;
    public @NonNull final CheckBox consentCheckBox;
    /**
     * Each input pairs with the layout of the same prefix below: read the text from the input and
     * set an error on the layout; errorText is a separate TextView outside the three layouts.
     */
    public @NonNull final TextInputEditText nameInput;
    public @NonNull final TextInputEditText phoneInput;
    public @NonNull final TextInputEditText emailInput;
    public @NonNull final ProgressBar progressBar;
    public @NonNull final TextInputLayout nameLayout;
    public @NonNull final TextInputLayout phoneLayout;
    public @NonNull final TextInputLayout emailLayout;
    public @NonNull final TextView errorText;

    public ConsultFormBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton continueButton,
        @NonNull CheckBox consentCheckBox,
        @NonNull TextInputEditText nameInput,
        @NonNull TextInputEditText phoneInput,
        @NonNull TextInputEditText emailInput,
        @NonNull ProgressBar progressBar,
        @NonNull TextInputLayout nameLayout,
        @NonNull TextInputLayout phoneLayout,
        @NonNull TextInputLayout emailLayout,
        @NonNull TextView consentAgreementText,
        @NonNull TextView consentLeadText,
        @NonNull TextView formTitleText,
        @NonNull TextView emailFieldTitleText,
        @NonNull TextView nameFieldTitleText,
        @NonNull TextView errorText
    ) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.consentCheckBox = consentCheckBox;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.progressBar = progressBar;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.emailLayout = emailLayout;
        this.errorText = errorText;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
