/*
 * Maps an already inflated fragment_my_data_step root view to a TwoButtonPanelBinding by finding
 * each required child by id in a fixed order. The order is the next and skip buttons, the included
 * form, the progress bar, the two text labels, the three step labels and the two dividers. Each
 * lookup first stores its id in missingId and only goes on when the view is found, so the first
 * absent view ends the chain and its resource name appears in a NullPointerException. The included
 * form is bound separately with MyDataFormBinding.bind and nested in the result.
 * MyDataStepFragment uses the shared INSTANCE as its binding inflater.
 */
package com.pelnerel.garvavo.screens.registration.mydata.fragments.mydatastep;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import app.ui.binding.TwoButtonPanelBinding;
import app.ui.binding.MyDataFormBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Binds the views of the "my data" step layout.
public final class MyDataStepBinder extends Lambda<TwoButtonPanelBinding> implements Function1<View, TwoButtonPanelBinding> {
    /**
     * The binder keeps no state, so one shared instance serves every fragment.
     */
    public static final MyDataStepBinder INSTANCE = new MyDataStepBinder();

    public MyDataStepBinder() {
        // The arity of 1 matches Function1's single View argument.
        super(1);
    }

    @Override
    public TwoButtonPanelBinding invoke(View o) {
        // The root passed in is cast to ConstraintLayout when the binding is built, so the
        // layout's root element must be of that type.
        View view = (View) o;
        int missingId = mts2doc.garvavo.R.id.buttonMyDataNext;
        MaterialButton buttonNext = (MaterialButton) view.findViewById(mts2doc.garvavo.R.id.buttonMyDataNext);
        if (buttonNext != null) {
            missingId = mts2doc.garvavo.R.id.buttonMyDataSkip;
            MaterialButton buttonSkip = (MaterialButton) view.findViewById(mts2doc.garvavo.R.id.buttonMyDataSkip);
            if (buttonSkip != null) {
                missingId = mts2doc.garvavo.R.id.includeMyData;
                View includeView = view.findViewById(mts2doc.garvavo.R.id.includeMyData);
                if (includeView != null) {
                    // The included layout is bound here, before the progress bar lookup, and its
                    // binding is passed on as the form content of the panel binding.
                    MyDataFormBinding includeBinding = MyDataFormBinding.bind(includeView);
                    missingId = mts2doc.garvavo.R.id.progressBarMyData;
                    ProgressBar progressBar = (ProgressBar) view.findViewById(mts2doc.garvavo.R.id.progressBarMyData);
                    if (progressBar != null) {
                        missingId = mts2doc.garvavo.R.id.textViewMyDataEnterData;
                        TextView textViewEnterData = (TextView) view.findViewById(mts2doc.garvavo.R.id.textViewMyDataEnterData);
                        if (textViewEnterData != null) {
                            missingId = mts2doc.garvavo.R.id.textViewMyDataTitle;
                            TextView textViewTitle = (TextView) view.findViewById(mts2doc.garvavo.R.id.textViewMyDataTitle);
                            if (textViewTitle != null) {
                                missingId = mts2doc.garvavo.R.id.textViewStepOne;
                                TextView textViewStepOne = (TextView) view.findViewById(mts2doc.garvavo.R.id.textViewStepOne);
                                if (textViewStepOne != null) {
                                    // Step three is looked up before step two, and they are passed
                                    // to the constructor in that same order, so the two must be
                                    // kept consistent when editing.
                                    missingId = mts2doc.garvavo.R.id.textViewStepThree;
                                    TextView textViewStepThree = (TextView) view.findViewById(mts2doc.garvavo.R.id.textViewStepThree);
                                    if (textViewStepThree != null) {
                                        missingId = mts2doc.garvavo.R.id.textViewStepTwo;
                                        TextView textViewStepTwo = (TextView) view.findViewById(mts2doc.garvavo.R.id.textViewStepTwo);
                                        if (textViewStepTwo != null) {
                                            missingId = mts2doc.garvavo.R.id.viewDividerOne;
                                            View dividerOne = view.findViewById(mts2doc.garvavo.R.id.viewDividerOne);
                                            if (dividerOne != null) {
                                                missingId = mts2doc.garvavo.R.id.viewDividerTwo;
                                                View dividerTwo = view.findViewById(mts2doc.garvavo.R.id.viewDividerTwo);
                                                if (dividerTwo != null) {
                                                    // The arguments are positional, so their order must
                                                    // match the binding constructor's parameters;
                                                    // swapping two views of the same type would still
                                                    // compile.
                                                    return new TwoButtonPanelBinding((ConstraintLayout) view, buttonNext, buttonSkip, includeBinding, progressBar,
                                                            textViewEnterData, textViewTitle, textViewStepOne, textViewStepThree, textViewStepTwo, dividerOne, dividerTwo);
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
        // This is reached only when a lookup returned null. For example, if the skip button is
        // absent, missingId still holds buttonMyDataSkip and the message names that id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
