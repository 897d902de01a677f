/*
 * Titles each consultations pager tab from the TabType enum; this is the strategy the
 * TabLayoutMediator calls for each tab when it is attached.
 */
package com.pelnerel.garvavo.screens.mainscreen.fragments.consultations;

import android.widget.HorizontalScrollView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.consultations.state.TabType;

import kotlin.jvm.internal.Intrinsics;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final TabTitleConfigurator INSTANCE = new TabTitleConfigurator();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // position indexes TabType.values(), so tab order follows the enum's declaration order,
        // and a position past the last constant throws ArrayIndexOutOfBoundsException.
        int labelRes = TabType.values()[position].titleRes;
        HorizontalScrollView parent = tab.parent;
        // A tab not yet attached to a TabLayout has no parent to supply resources, so it is
        // rejected.
        if (parent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab.setText(parent.getResources().getText(labelRes));
    }
}
