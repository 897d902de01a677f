/*
 * Builds the typed view binding for the new-password screen from an already inflated root view by
 * looking up the create button, the included password form, the progress bar and the error text;
 * the one shared INSTANCE serves as the fragment's binding inflater.
 */
package app.newpass;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.ui.binding.ButtonProgressBinding;
import app.ui.binding.NewPasswordBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

public final class NewPassBindingFunction extends Lambda<ButtonProgressBinding> implements Function1<View, ButtonProgressBinding> {
    public static final NewPassBindingFunction INSTANCE = new NewPassBindingFunction();

    public NewPassBindingFunction() {
        super(1);
    }

    @Override
    public ButtonProgressBinding invoke(View view) {
        // The lookups are nested in a fixed order and id is overwritten before each one, so on
        // failure it still holds the first missing view's ID; for example, with the button found
        // but includeNewPass absent, the message names includeNewPass.
        int id = R.id.buttonNewPassCreate;
        MaterialButton buttonNewPassCreate = view.findViewById(id);
        if (buttonNewPassCreate != null) {
            id = R.id.includeNewPass;
            View includeNewPass = view.findViewById(id);
            if (includeNewPass != null) {
                NewPasswordBinding bind = NewPasswordBinding.bind(includeNewPass);
                id = R.id.progressBarNewPass;
                ProgressBar progressBarNewPass = view.findViewById(id);
                if (progressBarNewPass != null) {
                    id = R.id.textViewNewPassError;
                    TextView textViewNewPassError = view.findViewById(id);
                    if (textViewNewPassError != null) {
                        // The root view must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ButtonProgressBinding((ConstraintLayout) view, buttonNewPassCreate, bind, progressBarNewPass, textViewNewPassError);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
