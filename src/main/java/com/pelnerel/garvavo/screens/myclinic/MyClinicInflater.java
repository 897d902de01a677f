/*
 * Inflates the clinic screen layout and builds an AppBarSettingsBinding from its root, fragment
 * container and toolbar. If a view is missing, it fails with the resource name of the first view
 * it cannot find. It is exposed as one shared Kotlin Function1 that the activity returns as its
 * binding inflater.
 */
package com.pelnerel.garvavo.screens.myclinic;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding.AppBarSettingsBinding;

import mts2doc.garvavo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MyClinicInflater extends Lambda<AppBarSettingsBinding> implements Function1<LayoutInflater, AppBarSettingsBinding> {
    public static final MyClinicInflater INSTANCE = new MyClinicInflater();

    public MyClinicInflater() {
        // The arity of 1 matches the single LayoutInflater parameter of invoke.
        super(1);
    }

    @Override
    public AppBarSettingsBinding invoke(LayoutInflater p1) {
        // Inflated without a parent, so the root is not attached and is itself cast to
        // CoordinatorLayout below.
        View view = p1.inflate(R.layout.activity_my_clinic, null, false);
        // Id of the required view reported if it is missing.
        int missingId = R.id.fragmentContainerViewMyClinic;
        FragmentContainerView container = (FragmentContainerView) view.findViewById(R.id.fragmentContainerViewMyClinic);
        if (container != null) {
            // Moved on only after the container is found, so the error names the container first
            // and the toolbar only if the container exists.
            missingId = R.id.toolbarMyClinic;
            MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbarMyClinic);
            if (toolbar != null) {
                return new AppBarSettingsBinding((CoordinatorLayout) view, container, toolbar);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
