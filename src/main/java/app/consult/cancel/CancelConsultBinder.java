/*
 * Builds the typed FragmentCancelConsultBinding for the cancel-consult layout from an inflated
 * root view. It is a single stateless Kotlin function object, INSTANCE, which the fragment returns
 * as its binding inflater. invoke looks up each required child by id in a fixed order and stops at
 * the first one it cannot find. On success it returns the binding; otherwise it throws a
 * NullPointerException that names the resource of that view.
 */
package app.consult.cancel;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import app.ui.binding.FragmentCancelConsultBinding;

import mts2doc.garvavo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelConsultBinder extends Lambda<FragmentCancelConsultBinding> implements Function1<View, FragmentCancelConsultBinding> {
    /**
     * Shared instance: invoke keeps no state between calls, so one object can serve every fragment
     * that needs this binding.
     */
    public static final CancelConsultBinder INSTANCE = new CancelConsultBinder();

    @Override
    public FragmentCancelConsultBinding invoke(View view) {
        // missingId is set to each id just before its lookup. When a lookup returns null and the
        // nesting falls through, it still holds the id that failed. Example: if the button and
        // both images are found but the progress bar is not, missingId is progressBarCancelConsult
        // when the exception is built.
        int missingId = R.id.buttonCancelConsultCancel;
        MaterialButton button = (MaterialButton) view.findViewById(R.id.buttonCancelConsultCancel);
        if (button != null) {
            missingId = R.id.imageViewCancelConsultDoctor;
            ImageView doctorImage = (ImageView) view.findViewById(R.id.imageViewCancelConsultDoctor);
            if (doctorImage != null) {
                missingId = R.id.imageViewCancelConsultTarget;
                ImageView targetImage = (ImageView) view.findViewById(R.id.imageViewCancelConsultTarget);
                if (targetImage != null) {
                    missingId = R.id.progressBarCancelConsult;
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBarCancelConsult);
                    if (progressBar != null) {
                        missingId = R.id.radioGroupCancelConsultReason;
                        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupCancelConsultReason);
                        if (radioGroup != null) {
                            // The root is cast, not looked up, so the layout's root must be a
                            // NestedScrollView. Otherwise this cast throws ClassCastException
                            // before the text views are checked.
                            NestedScrollView rootView = (NestedScrollView) view;
                            missingId = R.id.textViewCancelConsultConnectionType;
                            TextView connectionType = (TextView) view.findViewById(R.id.textViewCancelConsultConnectionType);
                            if (connectionType != null) {
                                missingId = R.id.textViewCancelConsultDate;
                                TextView date = (TextView) view.findViewById(R.id.textViewCancelConsultDate);
                                if (date != null) {
                                    missingId = R.id.textViewCancelConsultDoctorName;
                                    TextView doctorName = (TextView) view.findViewById(R.id.textViewCancelConsultDoctorName);
                                    if (doctorName != null) {
                                        missingId = R.id.textViewCancelConsultDoctorSpecialization;
                                        TextView specialization = (TextView) view.findViewById(R.id.textViewCancelConsultDoctorSpecialization);
                                        if (specialization != null) {
                                            missingId = R.id.textViewCancelConsultReasonTitle;
                                            TextView reasonTitle = (TextView) view.findViewById(R.id.textViewCancelConsultReasonTitle);
                                            if (reasonTitle != null) {
                                                missingId = R.id.textViewCancelConsultTarget;
                                                TextView target = (TextView) view.findViewById(R.id.textViewCancelConsultTarget);
                                                if (target != null) {
                                                    missingId = R.id.textViewCancelConsultTime;
                                                    TextView time = (TextView) view.findViewById(R.id.textViewCancelConsultTime);
                                                    if (time != null) {
                                                        missingId = R.id.viewCancelConsultTimeDivider;
                                                        View timeDivider = view.findViewById(R.id.viewCancelConsultTimeDivider);
                                                        if (timeDivider != null) {
                                                            // rootView fills two constructor slots: the
                                                            // binding's root and its scroll-view field.
                                                            return new FragmentCancelConsultBinding(rootView, button,
                                                                    doctorImage, targetImage, progressBar, radioGroup,
                                                                    rootView, connectionType, date, doctorName,
                                                                    specialization, reasonTitle, target, time,
                                                                    timeDivider);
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
        }
        // Reached only when some lookup returned null. The resource name turns the numeric id into
        // a readable name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public CancelConsultBinder() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument, the root view.
        super(1);
    }
}
