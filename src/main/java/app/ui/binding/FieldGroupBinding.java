/*
 * Gives typed access to a three-field form: three TextInputLayouts, a next button, a progress bar
 * and a constraint Group under a constraint-layout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Форма с тремя полями и основной кнопкой отправки.
 */
public final class FieldGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton nextButton;
    /**
     * Changing this Group's visibility applies to every view it references at once.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Input text is read through each layout's getEditText(), and errors are shown with setError
     * on the layout.
     */
    @NonNull
    public final TextInputLayout firstLayout;
    @NonNull
    public final TextInputLayout secondLayout;
    @NonNull
    public final TextInputLayout thirdLayout;

    /**
     * Same-typed parameters sit side by side (three TextInputEditTexts, three TextInputLayouts,
     * three TextViews), so a swapped argument compiles and silently puts a view in the wrong
     * field.
     */
    public FieldGroupBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton nextButton,
            @NonNull TextInputEditText firstInput,
            @NonNull TextInputEditText secondInput,
            @NonNull TextInputEditText thirdInput,
            @NonNull Group group,
            @NonNull ProgressBar progressBar,
            @NonNull TextInputLayout firstLayout,
            @NonNull TextInputLayout secondLayout,
            @NonNull TextInputLayout thirdLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView hintText) {
        this.root = root;
        this.nextButton = nextButton;
        this.group = group;
        this.progressBar = progressBar;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
