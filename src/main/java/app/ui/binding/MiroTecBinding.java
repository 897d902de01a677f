/*
 * Holds the views of a scrolling screen rooted at a NestedScrollView: a submit button, four custom
 * widgets, two ConstraintLayout groups, a progress bar, an inner scroll view and five text views.
 * Like the other bindings here, it is filled only by its constructor and adds no behaviour beyond
 * getRoot, so the code that holds it does all the showing, hiding and filling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pelnerel.garvavo.widget.ConnectType;
import com.pelnerel.garvavo.widget.ConsultComment;
import com.pelnerel.garvavo.widget.ConsultFiles;
import com.pelnerel.garvavo.widget.ConsultTargets;

@SuppressWarnings("unused")
public final class MiroTecBinding implements ViewBinding {
    public final @NonNull NestedScrollView rootView;

    public @NonNull final MaterialButton submitButton;
    /**
     * Custom widget types kept at their concrete class, so callers reach their own methods without
     * casting.
     */
    public @NonNull final ConnectType connectTypeView;
    public @NonNull final ConsultComment commentView;
    public @NonNull final ConsultFiles filesView;
    public @NonNull final ConsultTargets targetsView;
    /**
     * ConstraintLayout Groups: setting a Group's visibility applies it to every view the Group
     * references, so each one toggles its referenced views together.
     */
    public @NonNull final Group filesGroup;
    public @NonNull final Group targetsGroup;
    /**
     * Shown or hidden by callers; this class never changes its visibility.
     */
    public @NonNull final ProgressBar progressBar;
    /**
     * Kept in its own field alongside rootView, which is also a NestedScrollView.
     */
    public @NonNull final NestedScrollView contentScroll;
    public @NonNull final TextView titleText;
    public @NonNull final TextView dateText;
    public @NonNull final TextView typeText;
    public @NonNull final TextView statusText;
    public @NonNull final TextView doctorText;

    public MiroTecBinding(
        @NonNull NestedScrollView rootView,
        @NonNull MaterialButton submitButton,
        @NonNull ConnectType connectTypeView,
        @NonNull ConsultComment commentView,
        @NonNull ConsultFiles filesView,
        @NonNull ConsultTargets targetsView,
        @NonNull Group filesGroup,
        @NonNull Group targetsGroup,
        @NonNull ImageView statusIconImage,
        @NonNull ImageView linkIconImage,
        @NonNull ImageView typeIconImage,
        @NonNull ProgressBar progressBar,
        @NonNull NestedScrollView contentScroll,
        @NonNull TextView titleText,
        @NonNull TextView dateText,
        @NonNull TextView typeText,
        @NonNull TextView typeTitleText,
        @NonNull TextView statusText,
        @NonNull TextView doctorText,
        @NonNull View container,
        @NonNull View statusTitleText,
        @NonNull View doctorTitleText,
        @NonNull View consultPriceText
    ) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.connectTypeView = connectTypeView;
        this.commentView = commentView;
        this.filesView = filesView;
        this.targetsView = targetsView;
        this.filesGroup = filesGroup;
        this.targetsGroup = targetsGroup;
        this.progressBar = progressBar;
        this.contentScroll = contentScroll;
        this.titleText = titleText;
        this.dateText = dateText;
        this.typeText = typeText;
        this.statusText = statusText;
        this.doctorText = doctorText;
    }

    /**
     * Returns the outer NestedScrollView, the view a host attaches.
     */
    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
