/*
 * Builds a ProfileBinding from the root view of the screen layout by looking up sixteen child
 * views by ID and passing them, with the root, to the binding's constructor. The fragment returns
 * the shared INSTANCE as its binding inflater, so a binding is made from a view that already
 * exists. Lookups run in a fixed order and stop at the first ID that finds nothing. That ID is
 * then turned into its resource name and reported in a NullPointerException, so a partial binding
 * is never returned.
 */
package com.pelnerel.garvavo.screens.mydata.fragments.mydatamain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.binding.ProfileBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import u.s.c.i;

/**
 * Holds no state, so the single INSTANCE can serve every call; Function1 lets it be passed
 * wherever a View-to-binding function is expected.
 */
public final class BindingFactory extends Lambda<ProfileBinding> implements Function1<View, ProfileBinding> {
    public static final BindingFactory INSTANCE = new BindingFactory();

    public BindingFactory() {
        // The 1 given to Lambda is the function's arity, matching the single View parameter of
        // invoke.
        super(1);
    }

    @Override
    public ProfileBinding invoke(View obj) {
        View view = (View) obj;
        i.e(view, "p1");
        // id of the view being looked up, reported if it is missing
        int id = mts2doc.garvavo.R.id.buttonMyDataMainStepEditEmail;
        // Each step stores the next ID in id before looking it up, so when a lookup returns null,
        // id still names exactly the view that was missing. findViewById searches the given view
        // and all of its descendants.
        MaterialButton materialButton = (MaterialButton) view.findViewById(mts2doc.garvavo.R.id.buttonMyDataMainStepEditEmail);
        // The checks nest in lookup order. For example, if all three buttons are found but
        // imageViewMyDataMainStepName is not, id holds that image view's ID when control falls out
        // of the nesting, and the report names it.
        if (materialButton != null) {
            id = mts2doc.garvavo.R.id.buttonMyDataMainStepEditName;
            MaterialButton materialButton2 = (MaterialButton) view.findViewById(mts2doc.garvavo.R.id.buttonMyDataMainStepEditName);
            if (materialButton2 != null) {
                id = mts2doc.garvavo.R.id.buttonMyDataMainStepEditPass;
                MaterialButton materialButton3 = (MaterialButton) view.findViewById(mts2doc.garvavo.R.id.buttonMyDataMainStepEditPass);
                if (materialButton3 != null) {
                    id = mts2doc.garvavo.R.id.imageViewMyDataMainStepName;
                    ImageView imageView = (ImageView) view.findViewById(mts2doc.garvavo.R.id.imageViewMyDataMainStepName);
                    if (imageView != null) {
                        id = mts2doc.garvavo.R.id.imageViewMyDataMainStepNameBadge;
                        // The badge must be a ShapeableImageView. If the view with this ID has
                        // another type, the cast fails with ClassCastException rather than the
                        // missing-view report; the same holds for every typed cast here.
                        ShapeableImageView shapeableImageView = (ShapeableImageView) view.findViewById(mts2doc.garvavo.R.id.imageViewMyDataMainStepNameBadge);
                        if (shapeableImageView != null) {
                            id = mts2doc.garvavo.R.id.imageViewMyDataMainStepPass;
                            ImageView imageView2 = (ImageView) view.findViewById(mts2doc.garvavo.R.id.imageViewMyDataMainStepPass);
                            if (imageView2 != null) {
                                id = mts2doc.garvavo.R.id.textViewMyDataMainStepBirthday;
                                TextView textView = (TextView) view.findViewById(mts2doc.garvavo.R.id.textViewMyDataMainStepBirthday);
                                if (textView != null) {
                                    id = mts2doc.garvavo.R.id.textViewMyDataMainStepEmail;
                                    TextView textView2 = (TextView) view.findViewById(mts2doc.garvavo.R.id.textViewMyDataMainStepEmail);
                                    if (textView2 != null) {
                                        id = mts2doc.garvavo.R.id.textViewMyDataMainStepGender;
                                        TextView textView3 = (TextView) view.findViewById(mts2doc.garvavo.R.id.textViewMyDataMainStepGender);
                                        if (textView3 != null) {
                                            id = mts2doc.garvavo.R.id.textViewMyDataMainStepName;
                                            TextView textView4 = (TextView) view.findViewById(mts2doc.garvavo.R.id.textViewMyDataMainStepName);
                                            if (textView4 != null) {
                                                id = mts2doc.garvavo.R.id.textViewMyDataMainStepPass;
                                                TextView textView5 = (TextView) view.findViewById(mts2doc.garvavo.R.id.textViewMyDataMainStepPass);
                                                if (textView5 != null) {
                                                    id = mts2doc.garvavo.R.id.textViewMyDataMainStepPhoneNumber;
                                                    TextView textView6 = (TextView) view.findViewById(mts2doc.garvavo.R.id.textViewMyDataMainStepPhoneNumber);
                                                    if (textView6 != null) {
                                                        id = mts2doc.garvavo.R.id.viewMyDataMainStepEmailDivider;
                                                        // The four dividers are kept as plain Views, so any
                                                        // view type is accepted for them.
                                                        View emailDivider = view.findViewById(mts2doc.garvavo.R.id.viewMyDataMainStepEmailDivider);
                                                        if (emailDivider != null) {
                                                            id = mts2doc.garvavo.R.id.viewMyDataMainStepGenderDivider;
                                                            View genderDivider = view.findViewById(mts2doc.garvavo.R.id.viewMyDataMainStepGenderDivider);
                                                            if (genderDivider != null) {
                                                                id = mts2doc.garvavo.R.id.viewMyDataMainStepNumberDivider;
                                                                View numberDivider = view.findViewById(mts2doc.garvavo.R.id.viewMyDataMainStepNumberDivider);
                                                                if (numberDivider != null) {
                                                                    id = mts2doc.garvavo.R.id.viewMyDataMainStepPassDivider;
                                                                    View passDivider = view.findViewById(mts2doc.garvavo.R.id.viewMyDataMainStepPassDivider);
                                                                    if (passDivider != null) {
                                                                        // Reached only when all sixteen lookups succeed. The
                                                                        // root itself must be a ConstraintLayout. The
                                                                        // argument order must match the ProfileBinding
                                                                        // constructor: several parameters share a type, so a
                                                                        // swap would still compile.
                                                                        return new ProfileBinding((ConstraintLayout) view, materialButton, materialButton2, materialButton3, imageView, shapeableImageView, imageView2, textView, textView2, textView3, textView4, textView5, textView6, emailDivider, genderDivider, numberDivider, passDivider);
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
                }
            }
        }
        // Reached after the first failed lookup. getResourceName gives the full package:type/entry
        // form of the ID held in id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
