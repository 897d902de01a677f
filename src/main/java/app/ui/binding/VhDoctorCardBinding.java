/*
 * Holds the views of one doctor card and can find them in an inflated card. bind looks the ids up
 * in a fixed order and keeps the latest id in a local. At the first view that is not found it
 * leaves a labelled block, so the thrown exception names exactly that view. When every view is
 * found, it builds the binding with the root cast to MaterialCardView. The constructor only stores
 * its arguments, and getRoot returns the card itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import mts2doc.garvavo.R;

/**
 * Binding of a doctor card on the home tab (layout vh_doctor_card): photo, name, specialization, description and the date and time pickers.
 */
public final class VhDoctorCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final MaterialButton buttonHomeDoctorCardAllTime;
    /**
     * A ConstraintLayout Group: setting its visibility sets the visibility of every view it
     * references at once.
     */
    @NonNull
    public final Group groupHomeDoctorCardTimeSlots;
    @NonNull
    public final ImageView imageViewHomeDoctorCardPhoto;
    @NonNull
    public final RecyclerView recyclerViewHomeDoctorCardDate;
    @NonNull
    public final RecyclerView recyclerViewHomeDoctorCardTime;
    @NonNull
    public final TextView textViewHomeDoctorCardDescription;
    @NonNull
    public final TextView textViewHomeDoctorCardName;
    @NonNull
    public final TextView textViewHomeDoctorCardNoTimeSlots;
    @NonNull
    public final TextView textViewHomeDoctorCardSpecialization;

    /**
     * Parameters follow the alphabetical order of the ids, not the layout order, and bind passes
     * them in that same order.
     */
    public VhDoctorCardBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialButton buttonHomeDoctorCardAllTime,
            @NonNull Group groupHomeDoctorCardTimeSlots,
            @NonNull ImageView imageViewHomeDoctorCardPhoto,
            @NonNull RecyclerView recyclerViewHomeDoctorCardDate,
            @NonNull RecyclerView recyclerViewHomeDoctorCardTime,
            @NonNull TextView textViewHomeDoctorCardDescription,
            @NonNull TextView textViewHomeDoctorCardName,
            @NonNull TextView textViewHomeDoctorCardNoTimeSlots,
            @NonNull TextView textViewHomeDoctorCardSpecialization) {
        this.rootView = rootView;
        this.buttonHomeDoctorCardAllTime = buttonHomeDoctorCardAllTime;
        this.groupHomeDoctorCardTimeSlots = groupHomeDoctorCardTimeSlots;
        this.imageViewHomeDoctorCardPhoto = imageViewHomeDoctorCardPhoto;
        this.recyclerViewHomeDoctorCardDate = recyclerViewHomeDoctorCardDate;
        this.recyclerViewHomeDoctorCardTime = recyclerViewHomeDoctorCardTime;
        this.textViewHomeDoctorCardDescription = textViewHomeDoctorCardDescription;
        this.textViewHomeDoctorCardName = textViewHomeDoctorCardName;
        this.textViewHomeDoctorCardNoTimeSlots = textViewHomeDoctorCardNoTimeSlots;
        this.textViewHomeDoctorCardSpecialization = textViewHomeDoctorCardSpecialization;
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Looks up each view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static VhDoctorCardBinding bind(@NonNull View rootView) {
        // Read only after a break, and by then it always holds the id that was just looked up, so
        // the starting 0 is never reported.
        int id = 0;
        // Any break missingId skips the return at the end of the block and lands on the throw,
        // with id still naming the view that failed.
        missingId: {
            // Lookups run in the same order as the fields and stop at the first miss. For example,
            // with both the photo and the name missing, the message names the photo, because the
            // photo is checked first.
            id = R.id.buttonHomeDoctorCardAllTime;
            MaterialButton buttonHomeDoctorCardAllTime = rootView.findViewById(id);
            if (buttonHomeDoctorCardAllTime == null) {
                break missingId;
            }
            id = R.id.groupHomeDoctorCardTimeSlots;
            Group groupHomeDoctorCardTimeSlots = rootView.findViewById(id);
            if (groupHomeDoctorCardTimeSlots == null) {
                break missingId;
            }
            id = R.id.imageViewHomeDoctorCardPhoto;
            ImageView imageViewHomeDoctorCardPhoto = rootView.findViewById(id);
            if (imageViewHomeDoctorCardPhoto == null) {
                break missingId;
            }
            id = R.id.recyclerViewHomeDoctorCardDate;
            RecyclerView recyclerViewHomeDoctorCardDate = rootView.findViewById(id);
            if (recyclerViewHomeDoctorCardDate == null) {
                break missingId;
            }
            id = R.id.recyclerViewHomeDoctorCardTime;
            RecyclerView recyclerViewHomeDoctorCardTime = rootView.findViewById(id);
            if (recyclerViewHomeDoctorCardTime == null) {
                break missingId;
            }
            id = R.id.textViewHomeDoctorCardDescription;
            TextView textViewHomeDoctorCardDescription = rootView.findViewById(id);
            if (textViewHomeDoctorCardDescription == null) {
                break missingId;
            }
            id = R.id.textViewHomeDoctorCardName;
            TextView textViewHomeDoctorCardName = rootView.findViewById(id);
            if (textViewHomeDoctorCardName == null) {
                break missingId;
            }
            id = R.id.textViewHomeDoctorCardNoTimeSlots;
            TextView textViewHomeDoctorCardNoTimeSlots = rootView.findViewById(id);
            if (textViewHomeDoctorCardNoTimeSlots == null) {
                break missingId;
            }
            id = R.id.textViewHomeDoctorCardSpecialization;
            TextView textViewHomeDoctorCardSpecialization = rootView.findViewById(id);
            if (textViewHomeDoctorCardSpecialization == null) {
                break missingId;
            }
            // The root is cast, so a root that is not a MaterialCardView fails here with
            // ClassCastException even when every child was found.
            return new VhDoctorCardBinding((MaterialCardView) rootView, buttonHomeDoctorCardAllTime, groupHomeDoctorCardTimeSlots, imageViewHomeDoctorCardPhoto, recyclerViewHomeDoctorCardDate, recyclerViewHomeDoctorCardTime, textViewHomeDoctorCardDescription, textViewHomeDoctorCardName, textViewHomeDoctorCardNoTimeSlots, textViewHomeDoctorCardSpecialization);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message ends
        // in something like id/textViewHomeDoctorCardName rather than a number.
        String resourceName = rootView.getResources().getResourceName(id);
        // Callers see a plain NullPointerException, not a dedicated type, when the layout lacks
        // one of these views.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
