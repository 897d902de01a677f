/*
 * Inflates the consult details container layout as a detached view and wraps its root
 * CoordinatorLayout, fragment container and toolbar in one binding. The local i always holds the
 * ID of the view being looked up, so a failed lookup reports that view's resource name. The
 * activity hands out the shared INSTANCE as its binding inflater.
 */
package com.pelnerel.garvavo.screens.consultdetails;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding.ToolbarFragmentBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import u.s.c.i;

/**
 * Inflates the consult details container layout into its binding.
 */
public final class MiroTecContainerActivity$BindingInflater extends Lambda<ToolbarFragmentBinding> implements Function1<LayoutInflater, ToolbarFragmentBinding> {
    /**
     * Holds no state, so one instance serves every inflation.
     */
    public static final MiroTecContainerActivity$BindingInflater INSTANCE = new MiroTecContainerActivity$BindingInflater();

    public MiroTecContainerActivity$BindingInflater() {
        // The 1 passed to Lambda is the arity, matching the single LayoutInflater parameter of
        // Function1.
        super(1);
    }

    @Override
    public final ToolbarFragmentBinding invoke(LayoutInflater inflater) {
        i.e(inflater, "p1");
        // A null root with attachToRoot false returns the layout's own root unattached; that root
        // is later cast to CoordinatorLayout, so changing the layout's root type would throw
        // ClassCastException.
        final View v =inflater.inflate(mts2doc.garvavo.R.layout.activity_consult_details_container, null, false);
        // i starts at the container ID so that a missing container is the one named in the error;
        // it moves to the toolbar ID only once the container is found.
        int  i = mts2doc.garvavo.R.id.fragmentContainerViewMiroTec;
        final FragmentContainerView fragmentcontainerview = (FragmentContainerView)v.findViewById(mts2doc.garvavo.R.id.fragmentContainerViewMiroTec);
        if (fragmentcontainerview != null) {
            i = mts2doc.garvavo.R.id.toolbarMiroTecContainer;
            final MaterialToolbar materialtoolbar = (MaterialToolbar)v.findViewById(mts2doc.garvavo.R.id.toolbarMiroTecContainer);
            if (materialtoolbar != null) {
                return new ToolbarFragmentBinding((CoordinatorLayout)v, fragmentcontainerview, materialtoolbar);
            }
        }
        // Reached when either lookup returned null; for example, if the container exists but the
        // toolbar does not, i is the toolbar ID and the message ends with its full resource name.
        String s = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }
}
