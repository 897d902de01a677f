/*
 * Turns the inflated consultations layout root into a TabsPagerBinding, and serves as the
 * one-argument Kotlin function the fragment hands out as its binding inflater. It looks up six
 * child views in a fixed order: tabs container, data group, progress bar, tab layout, toolbar,
 * pager. The first view not found stops the bind with a NullPointerException that names that
 * view's resource. Only when all six are present is the root cast and a binding built, so a partly
 * bound result is never returned.
 */
package com.pelnerel.garvavo.screens.mainscreen.fragments.consultations;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.ui.binding.TabsPagerBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the views of the consultations layout.
 */
public final class ConsultationsBinder extends Lambda<TabsPagerBinding> implements Function1<View, TabsPagerBinding> {
    /**
     * Shared instance; invoke reads no fields, so one object can bind any number of views.
     */
    public static final ConsultationsBinder INSTANCE;

    public ConsultationsBinder() {
        // Arity 1 tells the Kotlin Lambda base that this function takes one parameter, matching
        // Function1.
        super(1);
    }

    static {
        INSTANCE = new ConsultationsBinder();
    }

    @Override
    public TabsPagerBinding invoke(View o) {
        View view2 = (View) o;
        // Rejects a null root before any lookup; the error message uses the name p1.
        Intrinsics.checkNotNullParameter(view2, "p1");
        // findViewById searches the root and its whole subtree, so each ID may sit at any depth
        // inside the layout.
        FrameLayout frameLayoutTabsContainer = (FrameLayout)view2.findViewById(mts2doc.garvavo.R.id.frameLayoutConsultationsTabsContainer);
        if (frameLayoutTabsContainer != null) {
            Group groupConsultationsData = (Group)view2.findViewById(mts2doc.garvavo.R.id.groupConsultationsData);
            if (groupConsultationsData != null) {
                ProgressBar progressBarConsultations = (ProgressBar)view2.findViewById(mts2doc.garvavo.R.id.progressBarConsultations);
                if (progressBarConsultations != null) {
                    TabLayout tabLayoutConsultations = (TabLayout)view2.findViewById(mts2doc.garvavo.R.id.tabLayoutConsultations);
                    if (tabLayoutConsultations != null) {
                        Toolbar toolbarConsultationsTitle = (Toolbar)view2.findViewById(mts2doc.garvavo.R.id.toolbarConsultationsTitle);
                        if (toolbarConsultationsTitle != null) {
                            ViewPager2 viewPager2 = (ViewPager2)view2.findViewById(mts2doc.garvavo.R.id.viewPagerConsultations);
                            if (viewPager2 != null) {
                                // The root itself becomes the binding's root; if the layout's top
                                // element is not a ConstraintLayout, this cast throws
                                // ClassCastException even though every child was found.
                                ConstraintLayout constraintLayout = (ConstraintLayout)view2;
                                // Argument order must match the TabsPagerBinding constructor; the
                                // fragment later reads pager, tabLayout, contentGroup and
                                // progressBar from the result.
                                return new TabsPagerBinding(constraintLayout, frameLayoutTabsContainer, groupConsultationsData, progressBarConsultations, tabLayoutConsultations, toolbarConsultationsTitle, viewPager2);
                            }
                            // getResourceName returns the full package:type/entry name, giving a
                            // message like "Missing required view with ID:
                            // <package>:id/viewPagerConsultations". The same pattern repeats in
                            // each else branch, and because the checks are nested, the reported ID
                            // is the first missing one in lookup order.
                            String resourceName = view2.getResources().getResourceName(mts2doc.garvavo.R.id.viewPagerConsultations);
                            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            throw nullPointerException;
                        } else {
                            String resourceName2 = view2.getResources().getResourceName(mts2doc.garvavo.R.id.toolbarConsultationsTitle);
                            NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                            throw nullPointerException2;
                        }
                    } else {
                        String resourceName3 = view2.getResources().getResourceName(mts2doc.garvavo.R.id.tabLayoutConsultations);
                        NullPointerException nullPointerException3 = new NullPointerException("Missing required view with ID: ".concat(resourceName3));
                        throw nullPointerException3;
                    }
                } else {
                    String resourceName4 = view2.getResources().getResourceName(mts2doc.garvavo.R.id.progressBarConsultations);
                    NullPointerException nullPointerException4 = new NullPointerException("Missing required view with ID: ".concat(resourceName4));
                    throw nullPointerException4;
                }
            } else {
                String resourceName5 = view2.getResources().getResourceName(mts2doc.garvavo.R.id.groupConsultationsData);
                NullPointerException nullPointerException5 = new NullPointerException("Missing required view with ID: ".concat(resourceName5));
                throw nullPointerException5;
            }
        } else {
            String resourceName6 = view2.getResources().getResourceName(mts2doc.garvavo.R.id.frameLayoutConsultationsTabsContainer);
            NullPointerException nullPointerException6 = new NullPointerException("Missing required view with ID: ".concat(resourceName6));
            throw nullPointerException6;
        }
    }
}
