/*
 * Binds a list layout: a RecyclerView, a progress bar, an action button, an icon, title and
 * subtitle texts, and two constraint Groups under a constraint-layout root. Each Group lets the
 * owner change the visibility of its referenced views in one call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Экран со списком, пустым состоянием и индикатором загрузки.
 */
public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final Group contentGroup;
    /**
     * emptyGroup and contentGroup are separate Groups, so each set of views can be shown or hidden
     * independently.
     */
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Shows nothing until the owner sets a layout manager and an adapter.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Two Groups and four TextViews come in runs of the same type, so contentGroup and emptyGroup,
     * or the text arguments, can be swapped by mistake and still compile.
     */
    public RecyclerListBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton actionButton,
            @NonNull Group contentGroup,
            @NonNull Group emptyGroup,
            @NonNull Guideline guideline,
            @NonNull ImageView icon,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull ScrollView scrollView,
            @NonNull TextView headerText,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentGroup = contentGroup;
        this.emptyGroup = emptyGroup;
        this.icon = icon;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
