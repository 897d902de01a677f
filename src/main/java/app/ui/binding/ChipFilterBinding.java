/*
 * Binds a filter panel laid out in a ConstraintLayout: a ChipGroup, an apply button, title and
 * subtitle texts, a text view used as actionButton, and a constraint Group. getRoot returns the
 * constraint layout for the owner to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Панель фильтров с группой чипов.
 */
public final class ChipFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton applyButton;
    @NonNull
    public final ChipGroup chipGroup;
    /**
     * A ConstraintLayout Group applies one visibility setting to every view it references, so
     * toggling filterGroup shows or hides those views together.
     */
    @NonNull
    public final Group filterGroup;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionButton;

    /**
     * Two Guidelines and four TextViews share types, so their order must be followed exactly; a
     * swap compiles without error.
     */
    public ChipFilterBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton applyButton,
            @NonNull ChipGroup chipGroup,
            @NonNull Group filterGroup,
            @NonNull Guideline guidelineEnd,
            @NonNull Guideline guidelineStart,
            @NonNull ImageView linkButton,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView countText,
            @NonNull TextView actionButton) {
        this.root = root;
        this.applyButton = applyButton;
        this.chipGroup = chipGroup;
        this.filterGroup = filterGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
