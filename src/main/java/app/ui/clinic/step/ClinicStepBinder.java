/*
 * Turns an inflated clinic-step layout into a DialogButtonsBinding by looking up eight required
 * views by ID and binding the included clinic form through ClinicFormBinding. It throws as soon as
 * any of these views is absent. ClinicStepFragment hands out the single BINDER instance as its
 * binding inflater, so every fragment shares it.
 */
package app.ui.clinic.step;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.ui.binding.ClinicFormBinding;
import app.ui.binding.DialogButtonsBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import mts2doc.garvavo.R;

public final class ClinicStepBinder extends Lambda<DialogButtonsBinding> implements Function1<View, DialogButtonsBinding> {

    /**
     * Carries no per-call state, so one shared instance is enough for every fragment.
     */
    public static final ClinicStepBinder BINDER = new ClinicStepBinder();

    public ClinicStepBinder() {
        // Declares an arity of one, matching the single View parameter of invoke.
        super(1);
    }

    @Override
    public DialogButtonsBinding invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "p1");
        // i is set before each lookup, so it always names the view being searched for. For
        // example, if imageView7 is missing, i equals R.id.imageView7 when control falls out of
        // the nested checks, and the exception names that view.
        int i = R.id.buttonMyDataClinicNext;
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.buttonMyDataClinicNext);
        if (materialButton != null) {
            i = R.id.buttonMyDataClinicSkip;
            MaterialButton materialButton2 = (MaterialButton) view.findViewById(R.id.buttonMyDataClinicSkip);
            if (materialButton2 != null) {
                i = R.id.imageView6;
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView6);
                if (imageView != null) {
                    i = R.id.imageView7;
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView7);
                    if (imageView2 != null) {
                        i = R.id.includeClinic;
                        View findViewById = view.findViewById(R.id.includeClinic);
                        if (findViewById != null) {
                            // The include root is bound only after it is found, so
                            // ClinicFormBinding.bind never receives null.
                            ClinicFormBinding bind = ClinicFormBinding.bind(findViewById);
                            i = R.id.progressBarMyDataClinic;
                            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBarMyDataClinic);
                            if (progressBar != null) {
                                i = R.id.textViewStepThree;
                                TextView textView = (TextView) view.findViewById(R.id.textViewStepThree);
                                if (textView != null) {
                                    i = R.id.viewDividerOne;
                                    View findViewById2 = view.findViewById(R.id.viewDividerOne);
                                    if (findViewById2 != null) {
                                        // The root view is cast to ConstraintLayout, so a layout
                                        // with another root type throws ClassCastException here.
                                        return new DialogButtonsBinding((ConstraintLayout) view, materialButton, materialButton2, imageView, imageView2, bind, progressBar, textView, findViewById2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the saved ID into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
