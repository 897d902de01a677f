/*
 * The tab strategy handed to the pager's TabLayoutMediator. For each position it sets nothing on
 * the tab, so every tab stays as the mediator created it, with no text or icon.
 */
package com.pelnerel.garvavo.screens.howappwork;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.tabs.TabLayoutMediator;

import u.s.c.i;

public final class BraveRioWorkTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final BraveRioWorkTabConfigurator INSTANCE = new BraveRioWorkTabConfigurator();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        i.e(tab, "<anonymous parameter 0>");
    }
}
