/*
 * Binds an email input block. bind finds the edit text, its TextInputLayout and a title text under
 * the given root, throws if any of them is missing, and otherwise builds a binding that keeps the
 * TextInputLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mts2doc.garvavo.R;

@SuppressWarnings("unused")
public final class MyDataEmailBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    public @NonNull final TextInputLayout emailLayout;

    public MyDataEmailBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextInputEditText email,
        @NonNull TextInputLayout emailLayout,
        @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.emailLayout = emailLayout;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    /**
     * rootView must itself be a ConstraintLayout, because the return casts it; a root of another
     * class passes every lookup and then fails with ClassCastException.
     */
    public static MyDataEmailBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to that view's id, so the throw below names
        // it; for example, a layout without the title text produces a message ending in
        // id/textViewMyDataEmailTitle.
        missingId: {
            id = R.id.editTextMyDataEmail;
            TextInputEditText editTextMyDataEmail = (TextInputEditText)rootView.findViewById(id);
            if (editTextMyDataEmail == null) {
                break missingId;
            }

            id = R.id.textInputLayoutMyDataEmail;
            TextInputLayout textInputLayoutMyDataEmail = (TextInputLayout)rootView.findViewById(id);
            if (textInputLayoutMyDataEmail == null) {
                break missingId;
            }

            id = R.id.textViewMyDataEmailTitle;
            TextView titleText = (TextView)rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new MyDataEmailBinding((ConstraintLayout) rootView, editTextMyDataEmail, textInputLayoutMyDataEmail,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
