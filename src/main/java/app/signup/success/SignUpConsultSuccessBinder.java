/*
 * Binds the inflated consult-success layout to a ConsultHeaderBinding by looking up its eleven
 * child views by id in a fixed order. The first lookup that returns null stops the chain, and the
 * id recorded just before that lookup becomes a resource name in a NullPointerException message.
 * When every view is found, the root is cast to ConstraintLayout and all views go to the binding
 * constructor in lookup order. The fragment returns the shared INSTANCE as its binding inflater.
 */
package app.signup.success;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.ui.binding.ConsultHeaderBinding;

import mts2doc.garvavo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SignUpConsultSuccessBinder extends Lambda<ConsultHeaderBinding> implements Function1<View, ConsultHeaderBinding> {

    public static final SignUpConsultSuccessBinder INSTANCE = new SignUpConsultSuccessBinder();

    public SignUpConsultSuccessBinder() {
        // 1 is the function's arity, for its single View argument.
        super(1);
    }

    @Override
    public ConsultHeaderBinding invoke(View view) {
        // id of the view being looked up, reported when it is missing
        int missingId = R.id.buttonSignUpConsultSuccessOk;
        // The button is looked up first; if the layout lacks it, missingId already names it and
        // control falls straight to the throw.
        MaterialButton button = (MaterialButton) view.findViewById(R.id.buttonSignUpConsultSuccessOk);
        if (button != null) {
            // missingId is advanced before each lookup, so when the chain stops it holds the id
            // that was not found; for example, a null dateText leaves it at
            // textViewSignUpConsultSuccessDate.
            missingId = R.id.imageViewSignUpConsultSuccess;
            ImageView successImage = (ImageView) view.findViewById(R.id.imageViewSignUpConsultSuccess);
            if (successImage != null) {
                missingId = R.id.imageViewSignUpConsultSuccessDoctor;
                ImageView doctorImage = (ImageView) view.findViewById(R.id.imageViewSignUpConsultSuccessDoctor);
                if (doctorImage != null) {
                    missingId = R.id.imageViewSignUpConsultSuccessTarget;
                    ImageView targetImage = (ImageView) view.findViewById(R.id.imageViewSignUpConsultSuccessTarget);
                    if (targetImage != null) {
                        missingId = R.id.textViewSignUpConsultSuccessConnectionType;
                        TextView connectionTypeText = (TextView) view.findViewById(R.id.textViewSignUpConsultSuccessConnectionType);
                        if (connectionTypeText != null) {
                            missingId = R.id.textViewSignUpConsultSuccessDate;
                            TextView dateText = (TextView) view.findViewById(R.id.textViewSignUpConsultSuccessDate);
                            if (dateText != null) {
                                missingId = R.id.textViewSignUpConsultSuccessDoctorName;
                                TextView doctorNameText = (TextView) view.findViewById(R.id.textViewSignUpConsultSuccessDoctorName);
                                if (doctorNameText != null) {
                                    missingId = R.id.textViewSignUpConsultSuccessDoctorSpecialization;
                                    TextView specializationText = (TextView) view.findViewById(R.id.textViewSignUpConsultSuccessDoctorSpecialization);
                                    if (specializationText != null) {
                                        missingId = R.id.textViewSignUpConsultSuccessTarget;
                                        TextView targetText = (TextView) view.findViewById(R.id.textViewSignUpConsultSuccessTarget);
                                        if (targetText != null) {
                                            missingId = R.id.textViewSignUpConsultSuccessTime;
                                            TextView timeText = (TextView) view.findViewById(R.id.textViewSignUpConsultSuccessTime);
                                            if (timeText != null) {
                                                missingId = R.id.textViewSignUpConsultSuccessTitle;
                                                TextView titleText = (TextView) view.findViewById(R.id.textViewSignUpConsultSuccessTitle);
                                                if (titleText != null) {
                                                    // The cast throws ClassCastException if the inflated
                                                    // root is not a ConstraintLayout, so the layout's
                                                    // root element must stay of that type.
                                                    return new ConsultHeaderBinding((ConstraintLayout) view, button,
                                                            successImage, doctorImage, targetImage, connectionTypeText, dateText,
                                                            doctorNameText, specializationText, targetText, timeText, titleText);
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
        // Reached only when some lookup returned null; getResourceName turns the id into its full
        // resource name for the message and throws Resources.NotFoundException if the id is
        // unknown.
        String resourceName = view.getResources().getResourceName(missingId);
        // Failing while binding reports a layout mismatch at once, naming the view, instead of as
        // a later null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
