/*
 * The strategy for the intro TabLayoutMediator. It sets no text or icon on any tab, so every tab
 * stays as the mediator created it, whatever its position.
 */
package com.pelnerel.garvavo.screens.intro;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.tabs.TabLayoutMediator;

import u.s.c.i;

public final class IntroTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final IntroTabConfigurator INSTANCE = new IntroTabConfigurator();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        i.e(tab, "<anonymous parameter 0>");
    }
}
