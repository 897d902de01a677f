/*
 * Holds two RecyclerViews inside a ConstraintLayout root, built only from views passed to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("unused")
public final class DualListBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    /**
     * Each list needs an adapter and a layout manager set by the caller before it shows items;
     * this class sets neither.
     */
    public @NonNull final RecyclerView primaryList;
    public @NonNull final RecyclerView secondaryList;

    public DualListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView primaryList,
        @NonNull RecyclerView secondaryList
    ) {
        this.rootView = rootView;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
