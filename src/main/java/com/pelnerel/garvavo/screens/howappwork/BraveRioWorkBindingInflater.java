/*
 * Produces the TabbedPagerBinding used by BraveRioWorkActivity: invoke inflates
 * activity_how_app_work with no parent, finds the tab layout, toolbar and pager in turn, and
 * returns them with the root view. An absent view stops the chain and ends in a
 * NullPointerException naming its id, so a layout that drops one of these ids fails at inflation
 * and not later at use. INSTANCE is the one shared object the activity returns.
 */
package com.pelnerel.garvavo.screens.howappwork;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding.TabbedPagerBinding;

import mts2doc.garvavo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import u.s.c.i;

public final class BraveRioWorkBindingInflater extends Lambda<TabbedPagerBinding> implements Function1<LayoutInflater, TabbedPagerBinding> {
    public static final BraveRioWorkBindingInflater INSTANCE = new BraveRioWorkBindingInflater();

    // Inflates the layout and binds its required views.
    @Override
    public TabbedPagerBinding invoke(LayoutInflater o) {
        LayoutInflater inflater = (LayoutInflater) o;
        i.e(inflater, "p1");
        // With a null parent and attachToRoot false, the returned view is the layout's own root
        // and is not yet attached anywhere.
        View view = inflater.inflate(R.layout.activity_how_app_work, null, false);
        // Lookups run in order: tab layout, toolbar, pager. missingId tracks the current one, so
        // the error names the first absent view. For example, "<package>:id/toolbarBraveRioWork"
        // when only the tab layout exists.
        int missingId = R.id.tabLayoutBraveRioWork;
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayoutBraveRioWork);
        if (tabLayout != null) {
            missingId = R.id.toolbarBraveRioWork;
            MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbarBraveRioWork);
            if (toolbar != null) {
                missingId = R.id.viewPagerBraveRioWork;
                ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.viewPagerBraveRioWork);
                if (viewPager != null) {
                    // The root is cast to ConstraintLayout, so the layout must have that root type
                    // or a ClassCastException is thrown here.
                    return new TabbedPagerBinding((ConstraintLayout) view, tabLayout, toolbar, viewPager);
                }
            }
        }
        // This is reached only when one of the three lookups returned null, and getResourceName
        // turns the tracked id into its package-qualified name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public BraveRioWorkBindingInflater() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
    }
}
