/*
 * Produces the binding for the schedule container screen. It inflates activity_schedule_container,
 * looks up the fragment container and then the toolbar, and packs them with the root into a
 * ToolbarFragmentThirdBinding. When a lookup fails it throws a NullPointerException naming that
 * view's resource.
 */
package com.pelnerel.garvavo.screens.schedule;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding.ToolbarFragmentThirdBinding;

import mts2doc.garvavo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Implements Kotlin's Function1 so ScheduleContainerActivity can return it from
 * getBindingInflater.
 */
public final class ScheduleContainerBindingInflater extends Lambda<ToolbarFragmentThirdBinding> implements Function1<LayoutInflater, ToolbarFragmentThirdBinding> {

    public static final ScheduleContainerBindingInflater INSTANCE = new ScheduleContainerBindingInflater();

    public ScheduleContainerBindingInflater() {
        // The arity of 1 matches invoke's single argument.
        super(1);
    }


    @Override
    public ToolbarFragmentThirdBinding invoke(final LayoutInflater p1) {
        // Inflated detached, with no parent, so the layout root becomes the binding's root.
        final View view = p1.inflate(R.layout.activity_schedule_container, null, false);
        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.fragmentContainerViewScheduleContainer;
        final FragmentContainerView fragmentContainer = (FragmentContainerView) view.findViewById(R.id.fragmentContainerViewScheduleContainer);
        if (fragmentContainer != null) {
            // Changed before the toolbar lookup so that a failure names the toolbar rather than
            // the container.
            missingId = R.id.toolbarScheduleContainer;
            final MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbarScheduleContainer);
            if (toolbar != null) {
                // Casting the root to CoordinatorLayout throws if the layout uses another root
                // type.
                return new ToolbarFragmentThirdBinding((CoordinatorLayout) view, fragmentContainer, toolbar);
            }
        }
        // Converts the failing id into its resource name for the message.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
