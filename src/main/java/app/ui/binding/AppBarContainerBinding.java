/*
 * Holds a coordinator-layout root, a MaterialToolbar and a FragmentContainerView from one layout,
 * so the owner can configure the toolbar and place child fragments without looking views up.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Экран с верхней панелью и контейнером фрагментов.
 */
public final class AppBarContainerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    /**
     * Host for child fragments; a fragment transaction targets it through its view id.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final MaterialToolbar toolbar;

    public AppBarContainerBinding(@NonNull CoordinatorLayout root,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
