/*
 * Inflates the doctors page container layout unattached and returns a binding over its
 * CoordinatorLayout root, fragment container and toolbar. Each lookup records its ID in i first,
 * so a null result produces a NullPointerException naming exactly the view that was absent. The
 * doctors page activity returns the shared INSTANCE as its binding inflater.
 */
package com.pelnerel.garvavo.screens.doctorspage;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding.ToolbarFragmentFourthBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import u.s.c.i;

/**
 * Inflates the doctors page container layout into its binding.
 */
public final class DoctorsPageContainerActivity$BindingInflater extends Lambda<ToolbarFragmentFourthBinding> implements Function1<LayoutInflater, ToolbarFragmentFourthBinding> {
    /**
     * Stateless, so a single shared instance is enough for every call.
     */
    public static final DoctorsPageContainerActivity$BindingInflater INSTANCE = new DoctorsPageContainerActivity$BindingInflater();

    public DoctorsPageContainerActivity$BindingInflater() {
        // Arity 1 for the one LayoutInflater argument.
        super(1);
    }

    @Override
    public final ToolbarFragmentFourthBinding invoke(LayoutInflater inflater) {
        i.e(inflater, "p1");
        // Not attached to any parent; the root is cast to CoordinatorLayout below, so the layout's
        // root must be one.
        final View v =inflater.inflate(mts2doc.garvavo.R.layout.activity_doctors_page_container, null, false);
        // Set before the container lookup so its name is reported if that lookup fails.
        int  i = mts2doc.garvavo.R.id.fragmentContainerViewDoctorsPageContainer;
        final FragmentContainerView fragmentcontainerview = (FragmentContainerView)v.findViewById(mts2doc.garvavo.R.id.fragmentContainerViewDoctorsPageContainer);
        if (fragmentcontainerview != null) {
            i = mts2doc.garvavo.R.id.toolbarDoctorsPageContainer;
            final MaterialToolbar materialtoolbar = (MaterialToolbar)v.findViewById(mts2doc.garvavo.R.id.toolbarDoctorsPageContainer);
            if (materialtoolbar != null) {
                return new ToolbarFragmentFourthBinding((CoordinatorLayout)v, fragmentcontainerview, materialtoolbar);
            }
        }
        // i is the container ID if the container was missing, otherwise the toolbar ID, and
        // getResourceName turns it into the readable name in the message.
        String s = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }
}
