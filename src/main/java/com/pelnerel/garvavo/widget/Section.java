/*
 * A reusable row showing an icon, a title, a subtitle and an optional badge, whose whole area is
 * clickable. Its binding is built lazily from a SectionModelProvider given this view, and every
 * setter reads it through getBinding, so the first setter call is what creates it.
 */
package com.pelnerel.garvavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.SectionBinding;
import app.ui.consult.SectionModelProvider;

import kotlin.Lazy;

import kotlin.UnsafeLazyImpl;

public final class Section extends ConstraintLayout {
    // The binding is created on first access
    public final Lazy lazyBinding;

    public Section(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        SectionModelProvider sectionModelProvider = new SectionModelProvider(this);
        // UnsafeLazyImpl takes no lock, so getBinding should be called from one thread only, such
        // as the UI thread.
        this.lazyBinding = new UnsafeLazyImpl<>(sectionModelProvider);
    }

    public final SectionBinding getBinding() {
        // The first call runs the provider and caches its result; later calls return the same
        // object.
        return (SectionBinding) this.lazyBinding.getValue();
    }

    public final void setBadgeVisible(boolean visible) {
        View view = getBinding().badgeImage;
        // 0 is VISIBLE and 8 is GONE, so a hidden badge takes up no space in the layout.
        view.setVisibility(visible ? 0 : 8);
    }

    /**
     * Takes resource ids for the three texts and the icon; the listener is set on the whole
     * section, not on a child view.
     */
    public final void setContent(int iconRes, int titleRes, int descriptionRes, View.OnClickListener onClickListener) {
        SectionBinding binding = getBinding();
        binding.iconImage.setImageResource(iconRes);
        binding.titleText.setText(titleRes);
        binding.subtitleText.setText(descriptionRes);
        setOnClickListener(onClickListener);
    }

    /** setContent under the name the profile screen uses. */
    public final void setup(int iconRes, int titleRes, int descriptionRes, View.OnClickListener onClickListener) {
        setContent(iconRes, titleRes, descriptionRes, onClickListener);
    }
}
