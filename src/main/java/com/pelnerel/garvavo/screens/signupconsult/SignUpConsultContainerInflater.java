package com.pelnerel.garvavo.screens.signupconsult;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.modules.client.databinding.ActivitySignUpConsultContainerBinding;

import mts2doc.garvavo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import u.s.c.i;

/**
 * Builds the binding for the container layout and checks that both required child views are
 * present.
 */
public final class SignUpConsultContainerInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivitySignUpConsultContainerBinding> {
    public static final SignUpConsultContainerInflater INSTANCE = new SignUpConsultContainerInflater();

    public SignUpConsultContainerInflater() {
        super(1, ActivitySignUpConsultContainerBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/pelnerel/garvavo/databinding/ActivitySignUpConsultContainerBinding;", 0);
    }

    /**
     * Inflates without a parent, so the caller decides where the root view is attached.
     */
    public final ActivitySignUpConsultContainerBinding invoke(LayoutInflater inflater) {
        i.e(inflater, "p1");
        View inflate = inflater.inflate(R.layout.activity_sign_up_consult_container, null, false);
        // Holds the id of the view being checked, so the error names the view that was missing.
        int missingId = R.id.fragmentContainerViewSignUpConsult;

        FragmentContainerView fragmentContainerView = ((FragmentContainerView) inflate.findViewById(R.id.fragmentContainerViewSignUpConsult));
        if (fragmentContainerView != null) {
            missingId = R.id.toolbarSignUpConsultContainer;

            MaterialToolbar materialToolbar = ((MaterialToolbar)inflate.findViewById(R.id.toolbarSignUpConsultContainer));
            if (materialToolbar != null) {
                // The root is cast to CoordinatorLayout, so the layout's top element must be one
                // or this throws ClassCastException.
                return new ActivitySignUpConsultContainerBinding(
                        (CoordinatorLayout) inflate,
                        fragmentContainerView,
                        materialToolbar
                );
            }
        }

        // Reached when either child view is absent; the message gives its resource name, not a
        // number.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(missingId));
    }
}
