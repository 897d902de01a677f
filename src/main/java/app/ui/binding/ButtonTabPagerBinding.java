/*
 * Exposes a button, a TabLayout and a ViewPager2 under a constraint-layout root, so the owner can
 * wire tabs, pages and the button without looking views up by id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Экран с вкладками, страницами и кнопкой.
 */
public final class ButtonTabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Shows pages only after the owner gives it an adapter.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public ButtonTabPagerBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton button,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.button = button;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
