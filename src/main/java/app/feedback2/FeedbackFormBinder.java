/*
 * Builds the FieldGroupBinding for the feedback form by finding twelve required child views one
 * after another: the send button, three text inputs, the email group, the progress bar, three
 * input layouts and three labels. A single shared instance is returned as the fragment's binding
 * inflater and is invoked with the inflated root view. The nested checks mean a binding exists
 * only when every view was found. The first missing view stops the search and is reported by its
 * resource name in a NullPointerException.
 */
package app.feedback2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.FieldGroupBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

public final class FeedbackFormBinder extends Lambda<FieldGroupBinding> implements Function1<View, FieldGroupBinding> {

    /**
     * The binder keeps no state, so this one instance is reused for every inflation.
     */
    public static final FeedbackFormBinder INSTANCE = new FeedbackFormBinder();

    public FeedbackFormBinder() {
        // Declares arity 1 to Kotlin's Lambda, for the one View argument of invoke.
        super(1);
    }

    @Override
    public final FieldGroupBinding invoke(View view) {
        // id is updated before each lookup, so on a null result it still names the view that was
        // not found; for example, a layout without progressBarFeedbackSend leaves id at that
        // value, and the message carries its resource name.
        int id = R.id.buttonFeedbackSend;
        MaterialButton button = (MaterialButton) view.findViewById(R.id.buttonFeedbackSend);
        if (button != null) {
            id = R.id.editTextFeedbackEmail;
            TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id.editTextFeedbackEmail);
            if (textInputEditText != null) {
                id = R.id.editTextFeedbackMessage;
                TextInputEditText textInputEditText2 = (TextInputEditText) view.findViewById(R.id.editTextFeedbackMessage);
                if (textInputEditText2 != null) {
                    id = R.id.editTextFeedbackSubject;
                    TextInputEditText textInputEditText3 = (TextInputEditText) view.findViewById(R.id.editTextFeedbackSubject);
                    if (textInputEditText3 != null) {
                        id = R.id.groupFeedbackEmail;
                        Group group = (Group) view.findViewById(R.id.groupFeedbackEmail);
                        if (group != null) {
                            id = R.id.progressBarFeedbackSend;
                            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBarFeedbackSend);
                            if (progressBar != null) {
                                id = R.id.textInputLayoutFeedbackEmail;
                                TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.textInputLayoutFeedbackEmail);
                                if (textInputLayout != null) {
                                    id = R.id.textInputLayoutFeedbackMessage;
                                    TextInputLayout textInputLayout2 = (TextInputLayout) view.findViewById(R.id.textInputLayoutFeedbackMessage);
                                    if (textInputLayout2 != null) {
                                        id = R.id.textInputLayoutFeedbackSubject;
                                        TextInputLayout textInputLayout3 = (TextInputLayout) view.findViewById(R.id.textInputLayoutFeedbackSubject);
                                        if (textInputLayout3 != null) {
                                            id = R.id.textViewFeedbackEmail;
                                            TextView textView = (TextView) view.findViewById(R.id.textViewFeedbackEmail);
                                            if (textView != null) {
                                                id = R.id.textViewFeedbackMessage;
                                                TextView textView2 = (TextView) view.findViewById(R.id.textViewFeedbackMessage);
                                                if (textView2 != null) {
                                                    id = R.id.textViewFeedbackSubject;
                                                    TextView textView3 = (TextView) view.findViewById(R.id.textViewFeedbackSubject);
                                                    if (textView3 != null) {
                                                        // The fragment uses firstLayout, secondLayout and
                                                        // thirdLayout for the email, message and subject
                                                        // fields, the same order in which the three layouts
                                                        // are passed here, so reordering these arguments
                                                        // would swap the fields. The root must be a
                                                        // ConstraintLayout or the cast throws.
                                                        return new FieldGroupBinding((ConstraintLayout) view, button, textInputEditText, textInputEditText2, textInputEditText3, group, progressBar, textInputLayout, textInputLayout2, textInputLayout3, textView, textView2, textView3);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package-qualified name, so the message says which view is
        // absent rather than giving a bare number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
