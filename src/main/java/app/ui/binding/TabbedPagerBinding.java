/*
 * Holds a toolbar, a TabLayout and a ViewPager2 under a constraint-layout root, giving the owner
 * what it needs to set a title and link tabs with pages.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Основная структура экрана с верхней панелью, вкладками и страницами.
 */
public final class TabbedPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * Shows no pages until the owner assigns an adapter.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments are stored as given. root must be the layout's top view, since getRoot returns it.
     */
    public TabbedPagerBinding(@NonNull ConstraintLayout root,
            @NonNull TabLayout tabLayout,
            @NonNull MaterialToolbar toolbar,
            @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
