/*
 * Exposes every view passed in: a button, an image, a RecyclerView, a ScrollView, and title,
 * subtitle and footer texts under a constraint-layout root, for the owner to fill and wire.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Экран прокручиваемого текста с отдельной областью списка.
 */
public final class ScrollListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A ScrollView holds at most one direct child, so any scrolling content in it sits inside a
     * single container.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;

    /**
     * The three TextView parameters come last in title, subtitle, footer order, and the fields are
     * filled in that same order.
     */
    public ScrollListBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton button,
            @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView,
            @NonNull ScrollView scrollView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText) {
        this.root = root;
        this.button = button;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
