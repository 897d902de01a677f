/*
 * Turns an inflated email-step layout into an ActionButtonsBinding by looking up ten required
 * views by ID and binding the included email form through MyDataEmailBinding. It throws as soon as
 * one of those views is absent. EmailStepFragment uses the single stateless BINDER instance as its
 * binding inflater.
 */
package app.ui.email.step;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.ui.binding.ActionButtonsBinding;
import app.ui.binding.MyDataEmailBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import mts2doc.garvavo.R;

public final class EmailStepBinder extends Lambda<ActionButtonsBinding> implements Function1<View, ActionButtonsBinding> {

    /**
     * Holds no per-call state, so one shared instance serves every fragment.
     */
    public static final EmailStepBinder BINDER = new EmailStepBinder();

    public EmailStepBinder() {
        // Arity one, for the single View argument of invoke.
        super(1);
    }

    @Override
    public ActionButtonsBinding invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "p1");
        // i is updated before each lookup, so it names whichever view is missing. For example, if
        // buttonMyDataSkip is absent, i equals R.id.buttonMyDataSkip when control leaves the
        // nested checks, and that name ends up in the exception message.
        int i = R.id.buttonMyDataNext;
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.buttonMyDataNext);
        if (materialButton != null) {
            i = R.id.buttonMyDataSkip;
            MaterialButton materialButton2 = (MaterialButton) view.findViewById(R.id.buttonMyDataSkip);
            if (materialButton2 != null) {
                i = R.id.includeMyDataEmail;
                View findViewById = view.findViewById(R.id.includeMyDataEmail);
                if (findViewById != null) {
                    // Bound only once the include root is found, so MyDataEmailBinding.bind is
                    // never handed null.
                    MyDataEmailBinding bind = MyDataEmailBinding.bind(findViewById);
                    i = R.id.progressBarMyDataEmail;
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBarMyDataEmail);
                    if (progressBar != null) {
                        i = R.id.textViewMyDataEnterData;
                        TextView textView = (TextView) view.findViewById(R.id.textViewMyDataEnterData);
                        if (textView != null) {
                            i = R.id.textViewMyDataTitle;
                            TextView textView2 = (TextView) view.findViewById(R.id.textViewMyDataTitle);
                            if (textView2 != null) {
                                i = R.id.textViewStepOne;
                                // Looked up as an ImageView, so the view under this ID must be an
                                // ImageView or the cast throws ClassCastException.
                                ImageView imageView = (ImageView) view.findViewById(R.id.textViewStepOne);
                                if (imageView != null) {
                                    i = R.id.textViewStepThree;
                                    TextView textView3 = (TextView) view.findViewById(R.id.textViewStepThree);
                                    if (textView3 != null) {
                                        i = R.id.textViewStepTwo;
                                        TextView textView4 = (TextView) view.findViewById(R.id.textViewStepTwo);
                                        if (textView4 != null) {
                                            i = R.id.viewDividerOne;
                                            View findViewById2 = view.findViewById(R.id.viewDividerOne);
                                            if (findViewById2 != null) {
                                                // The root is cast to ConstraintLayout, so any other
                                                // root type throws ClassCastException here.
                                                return new ActionButtonsBinding((ConstraintLayout) view, materialButton, materialButton2, bind, progressBar, textView, textView2, imageView, textView3, textView4, findViewById2);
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
        // Reached only when a lookup returned null; the saved ID is turned into its resource name
        // for the NullPointerException.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
