/*
 * A plain holder of views that have already been found for one screen. The constructor takes each
 * view in a fixed order and stores it in a final field, and getRoot exposes the root to meet the
 * ViewBinding contract. Nothing here looks views up, checks them or adds listeners, so whoever
 * builds the binding must pass the views in exactly the parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of the cancel-consultation screen (layout fragment_cancel_consult). The root scroll view
 * is also the field scrollViewCancelConsult; CancelConsultBinder looks the views up.
 */
public final class FragmentCancelConsultBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final MaterialButton buttonCancelConsultCancel;
    /**
     * The two image fields share a type; only the layout ids that fill them tell them apart.
     */
    @NonNull
    public final ImageView imageViewCancelConsultDoctor;
    @NonNull
    public final ImageView imageViewCancelConsultTarget;
    @NonNull
    public final ProgressBar progressBarCancelConsult;
    @NonNull
    public final RadioGroup radioGroupCancelConsultReason;
    /**
     * Typed as NestedScrollView like rootView, so scroll methods are available without a cast.
     */
    @NonNull
    public final NestedScrollView scrollViewCancelConsult;
    @NonNull
    public final TextView textViewCancelConsultConnectionType;
    @NonNull
    public final TextView textViewCancelConsultDate;
    @NonNull
    public final TextView textViewCancelConsultDoctorName;
    @NonNull
    public final TextView textViewCancelConsultDoctorSpecialization;
    @NonNull
    public final TextView textViewCancelConsultReasonTitle;
    @NonNull
    public final TextView textViewCancelConsultTarget;
    @NonNull
    public final TextView textViewCancelConsultTime;
    /**
     * Typed as a bare View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewCancelConsultTimeDivider;

    /**
     * Fifteen parameters, with seven TextViews, two ImageViews and two NestedScrollViews among
     * them. Swapping two of the same type still compiles but binds the wrong view, so the argument
     * order must match the field order.
     */
    public FragmentCancelConsultBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialButton buttonCancelConsultCancel,
            @NonNull ImageView imageViewCancelConsultDoctor,
            @NonNull ImageView imageViewCancelConsultTarget,
            @NonNull ProgressBar progressBarCancelConsult,
            @NonNull RadioGroup radioGroupCancelConsultReason,
            @NonNull NestedScrollView scrollViewCancelConsult,
            @NonNull TextView textViewCancelConsultConnectionType,
            @NonNull TextView textViewCancelConsultDate,
            @NonNull TextView textViewCancelConsultDoctorName,
            @NonNull TextView textViewCancelConsultDoctorSpecialization,
            @NonNull TextView textViewCancelConsultReasonTitle,
            @NonNull TextView textViewCancelConsultTarget,
            @NonNull TextView textViewCancelConsultTime,
            @NonNull View viewCancelConsultTimeDivider) {
        this.rootView = rootView;
        this.buttonCancelConsultCancel = buttonCancelConsultCancel;
        this.imageViewCancelConsultDoctor = imageViewCancelConsultDoctor;
        this.imageViewCancelConsultTarget = imageViewCancelConsultTarget;
        this.progressBarCancelConsult = progressBarCancelConsult;
        this.radioGroupCancelConsultReason = radioGroupCancelConsultReason;
        this.scrollViewCancelConsult = scrollViewCancelConsult;
        this.textViewCancelConsultConnectionType = textViewCancelConsultConnectionType;
        this.textViewCancelConsultDate = textViewCancelConsultDate;
        this.textViewCancelConsultDoctorName = textViewCancelConsultDoctorName;
        this.textViewCancelConsultDoctorSpecialization = textViewCancelConsultDoctorSpecialization;
        this.textViewCancelConsultReasonTitle = textViewCancelConsultReasonTitle;
        this.textViewCancelConsultTarget = textViewCancelConsultTarget;
        this.textViewCancelConsultTime = textViewCancelConsultTime;
        this.viewCancelConsultTimeDivider = viewCancelConsultTimeDivider;
    }

    /**
     * Covariant return: ViewBinding declares View, and this override narrows it to
     * NestedScrollView, so callers get the scroll view type directly.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
