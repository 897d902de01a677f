/*
 * Holds a form with one password TextInputLayout, a submit button, and title and subtitle texts
 * under a constraint-layout root. The two Guidelines only position other views, so they take no
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Форма ввода с заголовком и направляющими отступами.
 */
public final class FormWithGuidelinesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton submitButton;
    /**
     * The typed password is read through passwordLayout.getEditText(); setError on this layout
     * shows validation messages.
     */
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * guideEnd comes before guideStart, and titleText, subtitleText and footerText are all
     * TextViews, so the argument order must follow this list exactly.
     */
    public FormWithGuidelinesBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton submitButton,
            @NonNull TextInputEditText passwordInput,
            @NonNull Guideline guideEnd,
            @NonNull Guideline guideStart,
            @NonNull TextInputLayout passwordLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText) {
        this.root = root;
        this.submitButton = submitButton;
        this.passwordLayout = passwordLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
