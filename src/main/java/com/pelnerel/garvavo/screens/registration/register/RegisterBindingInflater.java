/*
 * Builds the view binding for the registration screen. It inflates activity_register, looks up the
 * fragment container and then the toolbar by id, and wraps both with the root in a
 * ToolbarFragmentAltBinding. If either view is absent it throws a NullPointerException naming the
 * first id that was missing.
 */
package com.pelnerel.garvavo.screens.registration.register;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding.ToolbarFragmentAltBinding;

import mts2doc.garvavo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin function object, so RegisterActivity can return it from getBindingInflater.
 */
public final class RegisterBindingInflater extends Lambda<ToolbarFragmentAltBinding> implements Function1<LayoutInflater, ToolbarFragmentAltBinding> {

    public static final RegisterBindingInflater INSTANCE = new RegisterBindingInflater();

    public RegisterBindingInflater() {
        // The arity of 1 matches the single LayoutInflater parameter of invoke.
        super(1);
    }


    @Override
    public ToolbarFragmentAltBinding invoke(final LayoutInflater p1) {
        // Inflated with no parent and not attached, so the caller decides where the root goes.
        final View view = p1.inflate(R.layout.activity_register, null, false);
        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.fragmentContainerViewRegister;
        final FragmentContainerView fragmentContainer = (FragmentContainerView) view.findViewById(R.id.fragmentContainerViewRegister);
        if (fragmentContainer != null) {
            // Switched before the toolbar lookup so that a failure from here on reports the
            // toolbar, not the container.
            missingId = R.id.toolbarRegister;
            final MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbarRegister);
            if (toolbar != null) {
                // The cast assumes the layout's root is a CoordinatorLayout; any other root type
                // throws ClassCastException.
                return new ToolbarFragmentAltBinding((CoordinatorLayout) view, fragmentContainer, toolbar);
            }
        }
        // Turns the numeric id into its full resource name so the message is readable.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
