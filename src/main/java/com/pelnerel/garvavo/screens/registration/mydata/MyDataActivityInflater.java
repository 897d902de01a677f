/*
 * Converts a LayoutInflater into an AppBarScreenBinding for activity_my_data by inflating the
 * layout with no parent and finding the fragment container and the toolbar by id. It then wraps
 * them together with the root view. The shared INSTANCE serves as the activity's binding inflater,
 * and an absent view fails at once with a NullPointerException naming the resource of the first id
 * not found.
 */
package com.pelnerel.garvavo.screens.registration.mydata;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import app.ui.binding.AppBarScreenBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Inflates the activity layout and binds its views.
public final class MyDataActivityInflater extends Lambda<AppBarScreenBinding> implements Function1<LayoutInflater, AppBarScreenBinding> {
    public static final MyDataActivityInflater INSTANCE = new MyDataActivityInflater();

    public MyDataActivityInflater() {
        // The arity of 1 matches Function1's single LayoutInflater argument.
        super(1);
    }

    @Override
    public AppBarScreenBinding invoke(LayoutInflater o) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        // A null parent with attachToRoot false returns the layout's own root, which is cast to
        // CoordinatorLayout when the binding is built.
        View view = layoutInflater.inflate(mts2doc.garvavo.R.layout.activity_my_data, null, false);
        // missingId always holds the id currently being looked up, so the error below names the
        // first absent view, checking the container before the toolbar.
        int missingId = mts2doc.garvavo.R.id.fragmentContainerViewMyData;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) view.findViewById(mts2doc.garvavo.R.id.fragmentContainerViewMyData);
        if (fragmentContainerView != null) {
            missingId = mts2doc.garvavo.R.id.toolbarMyData;
            MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(mts2doc.garvavo.R.id.toolbarMyData);
            if (toolbar != null) {
                return new AppBarScreenBinding((CoordinatorLayout) view, fragmentContainerView, toolbar);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
