/*
 * Creates the binding for the restore-password screen. It inflates activity_restore_password,
 * finds the fragment container and then the toolbar, and returns them with the root as a
 * ToolbarFragmentSecondaryBinding. A missing view ends the call with a NullPointerException that
 * carries that view's resource name.
 */
package com.pelnerel.garvavo.screens.restorepassword;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding.ToolbarFragmentSecondaryBinding;

import mts2doc.garvavo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A Kotlin Function1, so RestorePasswordActivity can return it as its binding inflater.
 */
public final class RestorePasswordBindingInflater extends Lambda<ToolbarFragmentSecondaryBinding> implements Function1<LayoutInflater, ToolbarFragmentSecondaryBinding> {

    public static final RestorePasswordBindingInflater INSTANCE = new RestorePasswordBindingInflater();

    public RestorePasswordBindingInflater() {
        // Declares one parameter, matching invoke.
        super(1);
    }


    @Override
    public ToolbarFragmentSecondaryBinding invoke(final LayoutInflater p1) {
        // No parent root and no attach, so only the detached view tree comes back.
        final View view = p1.inflate(R.layout.activity_restore_password, null, false);
        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.fragmentContainerViewRestorePassword;
        final FragmentContainerView fragmentContainer = (FragmentContainerView) view.findViewById(R.id.fragmentContainerViewRestorePassword);
        if (fragmentContainer != null) {
            // Updated before the second lookup, so the error names the toolbar if only the toolbar
            // is absent.
            missingId = R.id.toolbarRestorePassword;
            final MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbarRestorePassword);
            if (toolbar != null) {
                // Fails with ClassCastException unless the layout root is a CoordinatorLayout.
                return new ToolbarFragmentSecondaryBinding((CoordinatorLayout) view, fragmentContainer, toolbar);
            }
        }
        // Resolves the id recorded in missingId to its resource name for the error text.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
