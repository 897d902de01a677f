/*
 * Gives typed access to a CoordinatorLayout root, its FragmentContainerView and its
 * MaterialToolbar, all supplied to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

@SuppressWarnings("unused")
public final class ToolbarFragmentFourthBinding implements ViewBinding {
    public final @NonNull CoordinatorLayout rootView;

    /**
     * Target container for fragment transactions; this binding commits none.
     */
    public @NonNull final FragmentContainerView fragmentContainer;
    /**
     * Callers configure title, menu and navigation; nothing here touches the toolbar beyond
     * storing it.
     */
    public @NonNull final MaterialToolbar toolbar;

    public ToolbarFragmentFourthBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull FragmentContainerView fragmentContainer,
        @NonNull MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
