/*
 * Holds a CoordinatorLayout root with a fragment container and a MaterialToolbar, built only from
 * views handed to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

@SuppressWarnings("unused")
public final class ToolbarFragmentBinding implements ViewBinding {
    public final @NonNull CoordinatorLayout rootView;

    /**
     * The FragmentContainerView that fragment transactions target; this class performs no
     * transactions.
     */
    public @NonNull final FragmentContainerView fragmentContainer;
    /**
     * Kept as MaterialToolbar; this class sets no title, menu or navigation listener on it.
     */
    public @NonNull final MaterialToolbar toolbar;

    public ToolbarFragmentBinding(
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
