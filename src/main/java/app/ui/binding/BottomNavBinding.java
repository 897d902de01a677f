/*
 * Exposes a constraint-layout root, a BottomNavigationView and a FragmentContainerView from one
 * layout. getRoot hands the root to the owner for display.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Экран с контейнером фрагментов и нижней навигацией.
 */
public final class BottomNavBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final BottomNavigationView navigationView;
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * navigationView comes before fragmentContainer in the parameters. Each argument is stored
     * unchanged in a final field.
     */
    public BottomNavBinding(@NonNull ConstraintLayout root,
            @NonNull BottomNavigationView navigationView,
            @NonNull FragmentContainerView fragmentContainer) {
        this.root = root;
        this.navigationView = navigationView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
