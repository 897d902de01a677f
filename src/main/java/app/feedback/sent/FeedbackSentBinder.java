/*
 * Turns the inflated feedback-sent layout into a DualButtonBinding by looking up five required
 * child views in turn: the close and OK buttons, an image and two text views. One shared instance
 * is handed to the fragment as its binding inflater. The first lookup that returns null stops the
 * chain, and the exception names that view's resource.
 */
package app.feedback.sent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.ui.binding.DualButtonBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

public final class FeedbackSentBinder extends Lambda<DualButtonBinding> implements Function1<View, DualButtonBinding> {

    /**
     * The binder holds no state, so one instance serves every fragment.
     */
    public static final FeedbackSentBinder INSTANCE = new FeedbackSentBinder();

    public FeedbackSentBinder() {
        // Arity 1 for Kotlin's Lambda base, matching the single View parameter of invoke.
        super(1);
    }

    @Override
    public final DualButtonBinding invoke(View view) {
        // id is set before each lookup, so on a miss it names the first absent view; for example,
        // if the OK button is missing, id is still buttonFeedbackSentOk when control falls through
        // to the throw.
        int id = R.id.buttonFeedbackSentClose;
        MaterialButton firstButton = (MaterialButton) view.findViewById(R.id.buttonFeedbackSentClose);
        if (firstButton != null) {
            id = R.id.buttonFeedbackSentOk;
            MaterialButton secondButton = (MaterialButton) view.findViewById(R.id.buttonFeedbackSentOk);
            if (secondButton != null) {
                id = R.id.imageViewFeedbackSent;
                ImageView image = (ImageView) view.findViewById(R.id.imageViewFeedbackSent);
                if (image != null) {
                    id = R.id.textViewFeedbackSentDescription;
                    TextView text = (TextView) view.findViewById(R.id.textViewFeedbackSentDescription);
                    if (text != null) {
                        id = R.id.textViewFeedbackSentTitle;
                        TextView title = (TextView) view.findViewById(R.id.textViewFeedbackSentTitle);
                        if (title != null) {
                            // The root is cast to ConstraintLayout, so a layout whose root has
                            // another type fails here with a ClassCastException.
                            return new DualButtonBinding((ConstraintLayout) view, firstButton, secondButton, image, text, title);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package-qualified resource name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
