/*
 * Builds the ButtonTabPagerBinding for IntroActivity: invoke inflates activity_intro without a
 * parent and requires the sign-in button, tab layout and pager, checked in that order. missingId
 * holds the id being looked up, so the NullPointerException names the first absent one. For
 * example, it names tabLayoutIntro when the button exists but the tab layout does not.
 */
package com.pelnerel.garvavo.screens.intro;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding.ButtonTabPagerBinding;

import mts2doc.garvavo.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import u.s.c.i;

public final class IntroBindingInflater extends Lambda<ButtonTabPagerBinding> implements Function1<LayoutInflater, ButtonTabPagerBinding> {
    public static final IntroBindingInflater INSTANCE = new IntroBindingInflater();

    // Inflates the layout and binds its required views.
    @Override
    public ButtonTabPagerBinding invoke(LayoutInflater o) {
        LayoutInflater inflater = (LayoutInflater) o;
        i.e(inflater, "p1");
        View view = inflater.inflate(R.layout.activity_intro, null, false);
        int missingId = R.id.buttonIntroSignIn;
        MaterialButton button = (MaterialButton) view.findViewById(R.id.buttonIntroSignIn);
        if (button != null) {
            missingId = R.id.tabLayoutIntro;
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayoutIntro);
            if (tabLayout != null) {
                missingId = R.id.viewPagerIntro;
                ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.viewPagerIntro);
                if (viewPager != null) {
                    // The root is cast to ConstraintLayout, so activity_intro must have that root
                    // type or this line throws ClassCastException.
                    return new ButtonTabPagerBinding((ConstraintLayout) view, button, tabLayout, viewPager);
                }
            }
        }
        // This runs only after a failed lookup, and getResourceName gives the package-qualified
        // name of the tracked id for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public IntroBindingInflater() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
    }
}
