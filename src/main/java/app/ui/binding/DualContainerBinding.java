/*
 * Binds two FragmentContainerViews: the layout root, which is itself a fragment container, and a
 * second container, giving the owner two places to host fragments.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Экран с двумя контейнерами фрагментов.
 */
public final class DualContainerBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView root;
    @NonNull
    public final FragmentContainerView secondaryContainer;

    /**
     * Both parameters have the same type, so their order decides which view getRoot returns.
     */
    public DualContainerBinding(@NonNull FragmentContainerView root,
            @NonNull FragmentContainerView secondaryContainer) {
        this.root = root;
        this.secondaryContainer = secondaryContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
