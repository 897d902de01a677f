/*
 * Builds a RecyclerListBinding from the home layout's root view by finding twelve child views by
 * id and casting the root to ConstraintLayout. The lookups run in a fixed order and stop at the
 * first view not found, whose resource name goes into a NullPointerException; a binding is
 * returned only when all twelve are present. One shared instance serves as the binding inflater,
 * since it keeps no state between calls.
 */
package com.pelnerel.garvavo.screens.mainscreen.fragments.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.ui.binding.RecyclerListBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ViewBinder
        extends Lambda<RecyclerListBinding>
        implements Function1<View, RecyclerListBinding>
{
    /**
     * The shared instance returned by HomeFragment.getBindingInflater.
     */
    public static final ViewBinder INSTANCE = new ViewBinder();
    
    public ViewBinder()
    {
        // Arity 1, matching Function1's single parameter.
        super(1);
    }
    
    /**
     * Called with the inflated root view; each lookup searches that view's hierarchy.
     */
    @Override
    public RecyclerListBinding invoke(View p1)
    {
        Intrinsics.checkNotNullParameter(p1, "p1");

        // id of the view that is checked next; reported when it is missing
        int missingId = mts2doc.garvavo.R.id.buttonHomeAddClinic;
        MaterialButton buttonHomeAddClinic = (MaterialButton) p1.findViewById(mts2doc.garvavo.R.id.buttonHomeAddClinic);
        if (buttonHomeAddClinic != null) {
            // Each level sets missingId before its lookup, so the failing check leaves its own id
            // behind; for example, if guidelineEnd is absent, control falls out with missingId
            // equal to R.id.guidelineEnd.
            missingId = mts2doc.garvavo.R.id.groupHomeDoctors;
            Group groupHomeDoctors = (Group) p1.findViewById(mts2doc.garvavo.R.id.groupHomeDoctors);
            if (groupHomeDoctors != null) {
                missingId = mts2doc.garvavo.R.id.groupHomeInfo;
                Group groupHomeInfo = (Group) p1.findViewById(mts2doc.garvavo.R.id.groupHomeInfo);
                if (groupHomeInfo != null) {
                    missingId = mts2doc.garvavo.R.id.guidelineEnd;
                    Guideline guidelineEnd = (Guideline) p1.findViewById(mts2doc.garvavo.R.id.guidelineEnd);
                    if (guidelineEnd != null) {
                        missingId = mts2doc.garvavo.R.id.imageViewHomeInfo;
                        ImageView imageViewHomeInfo = (ImageView) p1.findViewById(mts2doc.garvavo.R.id.imageViewHomeInfo);
                        if (imageViewHomeInfo != null) {
                            missingId = mts2doc.garvavo.R.id.progressBarHome;
                            ProgressBar progressBarHome = (ProgressBar) p1.findViewById(mts2doc.garvavo.R.id.progressBarHome);
                            if (progressBarHome != null) {
                                missingId = mts2doc.garvavo.R.id.recyclerViewHomeDoctors;
                                RecyclerView recyclerViewHomeDoctors = (RecyclerView) p1.findViewById(mts2doc.garvavo.R.id.recyclerViewHomeDoctors);
                                if (recyclerViewHomeDoctors != null) {
                                    missingId = mts2doc.garvavo.R.id.scrollViewHomeInfo;
                                    ScrollView scrollViewHomeInfo = (ScrollView) p1.findViewById(mts2doc.garvavo.R.id.scrollViewHomeInfo);
                                    if (scrollViewHomeInfo != null) {
                                        missingId = mts2doc.garvavo.R.id.textViewHomeChooseDoctor;
                                        TextView textViewHomeChooseDoctor = (TextView) p1.findViewById(mts2doc.garvavo.R.id.textViewHomeChooseDoctor);
                                        if (textViewHomeChooseDoctor != null) {
                                            missingId = mts2doc.garvavo.R.id.textViewHomeBraveRioWork;
                                            TextView textViewHomeBraveRioWork = (TextView) p1.findViewById(mts2doc.garvavo.R.id.textViewHomeBraveRioWork);
                                            if (textViewHomeBraveRioWork != null) {
                                                missingId = mts2doc.garvavo.R.id.textViewHomeInfo;
                                                TextView textViewHomeInfo = (TextView) p1.findViewById(mts2doc.garvavo.R.id.textViewHomeInfo);
                                                if (textViewHomeInfo != null) {
                                                    missingId = mts2doc.garvavo.R.id.textViewHomeTitle;
                                                    TextView textViewHomeTitle = (TextView) p1.findViewById(mts2doc.garvavo.R.id.textViewHomeTitle);
                                                    if (textViewHomeTitle != null) {
                                                        // The root plus all twelve views are passed in this
                                                        // order; the root cast throws ClassCastException if
                                                        // the layout root is not a ConstraintLayout.
                                                        return new RecyclerListBinding((ConstraintLayout) p1, buttonHomeAddClinic,
                                                                groupHomeDoctors, groupHomeInfo, guidelineEnd, imageViewHomeInfo,
                                                                progressBarHome, recyclerViewHomeDoctors, scrollViewHomeInfo,
                                                                textViewHomeChooseDoctor, textViewHomeBraveRioWork,
                                                                textViewHomeInfo, textViewHomeTitle);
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
        // Reached only when a lookup returns null; getResourceName gives the package:type/name
        // form of the missing id for the message.
        String resourceName = p1.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
