/*
 * Builds the ActionProgressInputBinding for the restore screen by looking up each required child
 * of the inflated root by id. The five lookups run in a fixed order and stop at the first missing
 * view. That view is then named in a NullPointerException. The root itself is cast to
 * ConstraintLayout.
 */
package app.calmetra;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.ActionProgressInputBinding;

import mts2doc.garvavo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CalmeTraFragmentBinder extends Lambda<ActionProgressInputBinding> implements Function1<View, ActionProgressInputBinding> {
    /**
     * The single shared instance returned by the fragment's getBindingInflater.
     */
    public static final CalmeTraFragmentBinder INSTANCE = new CalmeTraFragmentBinder();

    public CalmeTraFragmentBinder() {
        // Arity 1, because the function takes the root view as its one argument.
        super(1);
    }

    @Override
    public ActionProgressInputBinding invoke(View view) {
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.buttonCalmeTraSend;
        MaterialButton button = (MaterialButton) view.findViewById(R.id.buttonCalmeTraSend);
        if (button != null) {
            missingId = R.id.editTextCalmeTraLogin;
            TextInputEditText editText = (TextInputEditText) view.findViewById(R.id.editTextCalmeTraLogin);
            if (editText != null) {
                missingId = R.id.progressBarCalmeTra;
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBarCalmeTra);
                if (progressBar != null) {
                    missingId = R.id.textInputLayoutCalmeTraLogin;
                    TextInputLayout layout = (TextInputLayout) view.findViewById(R.id.textInputLayoutCalmeTraLogin);
                    if (layout != null) {
                        missingId = R.id.textViewMyDataSurnameTitle;
                        TextView titleView = (TextView) view.findViewById(R.id.textViewMyDataSurnameTitle);
                        if (titleView != null) {
                            return new ActionProgressInputBinding((ConstraintLayout) view, button, editText,
                                    progressBar, layout, titleView);
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that failed. For example, if the button is found
        // but the edit text is not, missingId is editTextCalmeTraLogin and its resource name goes
        // into the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
