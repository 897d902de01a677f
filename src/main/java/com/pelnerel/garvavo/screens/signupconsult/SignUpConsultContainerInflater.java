/*
 * Inflates the sign-up consult container layout with no parent. It wraps the root, the fragment
 * container view and the toolbar into an AppBarContainerBinding. If either child view is absent,
 * it throws NullPointerException naming the resource of the first one not found.
 */
package com.pelnerel.garvavo.screens.signupconsult;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding.AppBarContainerBinding;

import mts2doc.garvavo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import u.s.c.i;

public final class SignUpConsultContainerInflater extends Lambda<AppBarContainerBinding> implements Function1<LayoutInflater, AppBarContainerBinding> {
    public static final SignUpConsultContainerInflater INSTANCE = new SignUpConsultContainerInflater();

    public SignUpConsultContainerInflater() {
        super(1);
    }

    public final AppBarContainerBinding invoke(LayoutInflater inflater) {
        i.e(inflater, "p1");
        // With a null parent and attachToParent false, the root is returned unattached, and the
        // caller adds it to the window.
        View inflate = inflater.inflate(R.layout.activity_sign_up_consult_container, null, false);
        // missingId is set before each lookup, so the error names the first view not found. If the
        // container view exists but the toolbar does not, the message names the toolbar id.
        int missingId = R.id.fragmentContainerViewSignUpConsult;

        FragmentContainerView fragmentContainerView = ((FragmentContainerView) inflate.findViewById(R.id.fragmentContainerViewSignUpConsult));
        if (fragmentContainerView != null) {
            missingId = R.id.toolbarSignUpConsultContainer;

            MaterialToolbar materialToolbar = ((MaterialToolbar)inflate.findViewById(R.id.toolbarSignUpConsultContainer));
            if (materialToolbar != null) {
                // The layout root must be a CoordinatorLayout; any other root type fails this cast
                // with ClassCastException.
                return new AppBarContainerBinding(
                        (CoordinatorLayout) inflate,
                        fragmentContainerView,
                        materialToolbar
                );
            }
        }

        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(missingId));
    }
}
