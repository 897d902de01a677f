/*
 * Builds the view binding for the feedback screen: invoke inflates activity_feedback without a
 * parent, looks up the fragment container and then the toolbar, and wraps them with the root in an
 * AppBarPageBinding. FeedbackContainerActivity.getBindingInflater hands out the single shared
 * INSTANCE.
 */
package com.pelnerel.garvavo.screens.feedback;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding.AppBarPageBinding;

import mts2doc.garvavo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import u.s.c.i;

public final class FeedbackBindingInflater extends Lambda<AppBarPageBinding> implements Function1<LayoutInflater, AppBarPageBinding> {
    public static final FeedbackBindingInflater INSTANCE = new FeedbackBindingInflater();

    // Inflates the layout and binds its required views.
    @Override
    public AppBarPageBinding invoke(LayoutInflater o) {
        LayoutInflater inflater = (LayoutInflater) o;
        i.e(inflater, "p1");
        View view = inflater.inflate(R.layout.activity_feedback, null, false);
        // missingId moves forward before each lookup, so the error names
        // fragmentContainerViewFeedback when the container is absent and toolbarFeedback when only
        // the toolbar is absent.
        int missingId = R.id.fragmentContainerViewFeedback;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) view.findViewById(R.id.fragmentContainerViewFeedback);
        if (fragmentContainerView != null) {
            missingId = R.id.toolbarFeedback;
            MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbarFeedback);
            if (toolbar != null) {
                // The root is cast to CoordinatorLayout, so activity_feedback must have that root
                // type or a ClassCastException is thrown here.
                return new AppBarPageBinding((CoordinatorLayout) view, fragmentContainerView, toolbar);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public FeedbackBindingInflater() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes exactly one argument.
        super(1);
    }
}
