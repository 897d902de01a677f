/*
 * Holds the profile tab's views and builds itself through bind, which checks each id in a fixed
 * order and stops at the first one that is missing. The three section rows are first found as
 * plain Views and then handed to SectionBinding.bind, so the binding holds a nested binding for
 * each. The labelled block gives every lookup one shared exit, and the code after it names the
 * failing id. getRoot returns the root typed as ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import mts2doc.garvavo.R;

/**
 * Binding of the profile tab (layout fragment_profile): name and phone, the hint cards, the three sections (included Section rows) and the exit button.
 */
public final class FragmentProfileBinding implements ViewBinding {
    /**
     * Filled by a cast in bind, so bind needs a ConstraintLayout as its root.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton buttonProfileAddClinicAdd;
    @NonNull
    public final MaterialButton buttonProfileAddClinicClose;
    @NonNull
    public final MaterialButton buttonProfileExit;
    @NonNull
    public final MaterialButton buttonProfileFillInDataClose;
    @NonNull
    public final MaterialButton buttonProfileFillInDataFillIn;
    @NonNull
    public final MaterialCardView cardViewProfileAddClinic;
    @NonNull
    public final MaterialCardView cardViewProfileFillInData;
    /**
     * A ConstraintLayout Group: it is found by id like any view, and setting its visibility
     * applies to every view it references.
     */
    @NonNull
    public final Group groupProfileData;
    /**
     * Two separate progress bars, one for the profile and one for exit, so each can be shown on
     * its own.
     */
    @NonNull
    public final ProgressBar progressBarProfile;
    @NonNull
    public final ProgressBar progressProfileExit;
    /**
     * Included rows are kept as SectionBinding objects, not as Views, so callers reach a row's
     * children through its nested binding.
     */
    @NonNull
    public final SectionBinding sectionProfileFeedback;
    @NonNull
    public final SectionBinding sectionProfileMyClinic;
    @NonNull
    public final SectionBinding sectionProfileMyData;
    @NonNull
    public final TextView textViewProfileName;
    @NonNull
    public final TextView textViewProfilePhoneNumber;

    /**
     * Sixteen parameters, five of them MaterialButtons. Swapping two of the same type still
     * compiles but binds the wrong view, so the argument order must match the field order.
     */
    public FragmentProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonProfileAddClinicAdd,
            @NonNull MaterialButton buttonProfileAddClinicClose,
            @NonNull MaterialButton buttonProfileExit,
            @NonNull MaterialButton buttonProfileFillInDataClose,
            @NonNull MaterialButton buttonProfileFillInDataFillIn,
            @NonNull MaterialCardView cardViewProfileAddClinic,
            @NonNull MaterialCardView cardViewProfileFillInData,
            @NonNull Group groupProfileData,
            @NonNull ProgressBar progressBarProfile,
            @NonNull ProgressBar progressProfileExit,
            @NonNull SectionBinding sectionProfileFeedback,
            @NonNull SectionBinding sectionProfileMyClinic,
            @NonNull SectionBinding sectionProfileMyData,
            @NonNull TextView textViewProfileName,
            @NonNull TextView textViewProfilePhoneNumber) {
        this.rootView = rootView;
        this.buttonProfileAddClinicAdd = buttonProfileAddClinicAdd;
        this.buttonProfileAddClinicClose = buttonProfileAddClinicClose;
        this.buttonProfileExit = buttonProfileExit;
        this.buttonProfileFillInDataClose = buttonProfileFillInDataClose;
        this.buttonProfileFillInDataFillIn = buttonProfileFillInDataFillIn;
        this.cardViewProfileAddClinic = cardViewProfileAddClinic;
        this.cardViewProfileFillInData = cardViewProfileFillInData;
        this.groupProfileData = groupProfileData;
        this.progressBarProfile = progressBarProfile;
        this.progressProfileExit = progressProfileExit;
        this.sectionProfileFeedback = sectionProfileFeedback;
        this.sectionProfileMyClinic = sectionProfileMyClinic;
        this.sectionProfileMyData = sectionProfileMyData;
        this.textViewProfileName = textViewProfileName;
        this.textViewProfilePhoneNumber = textViewProfilePhoneNumber;
    }

    /**
     * Narrows ViewBinding's View return to ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each view by id; the first one missing is named in the exception.
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Every path sets id before any break, so the error message never resolves this starting
        // 0.
        int id = 0;
        // A break jumps past the return inside the block and straight to the throw below it.
        missingId: {
            // Each step sets id first, so at any break id names the view that was just looked up.
            id = R.id.buttonProfileAddClinicAdd;
            // findViewById searches rootView and all of its descendants. Its generic result is
            // cast to the local's type, so a view of another class fails with ClassCastException
            // instead of a break.
            MaterialButton buttonProfileAddClinicAdd = rootView.findViewById(id);
            if (buttonProfileAddClinicAdd == null) {
                break missingId;
            }
            id = R.id.buttonProfileAddClinicClose;
            MaterialButton buttonProfileAddClinicClose = rootView.findViewById(id);
            if (buttonProfileAddClinicClose == null) {
                break missingId;
            }
            id = R.id.buttonProfileExit;
            MaterialButton buttonProfileExit = rootView.findViewById(id);
            if (buttonProfileExit == null) {
                break missingId;
            }
            id = R.id.buttonProfileFillInDataClose;
            MaterialButton buttonProfileFillInDataClose = rootView.findViewById(id);
            if (buttonProfileFillInDataClose == null) {
                break missingId;
            }
            id = R.id.buttonProfileFillInDataFillIn;
            MaterialButton buttonProfileFillInDataFillIn = rootView.findViewById(id);
            if (buttonProfileFillInDataFillIn == null) {
                break missingId;
            }
            // The order of checks fixes which id is reported when several views are missing.
            // Example: with both cardViewProfileFillInData and textViewProfileName absent, the
            // message names cardViewProfileFillInData.
            id = R.id.cardViewProfileAddClinic;
            MaterialCardView cardViewProfileAddClinic = rootView.findViewById(id);
            if (cardViewProfileAddClinic == null) {
                break missingId;
            }
            id = R.id.cardViewProfileFillInData;
            MaterialCardView cardViewProfileFillInData = rootView.findViewById(id);
            if (cardViewProfileFillInData == null) {
                break missingId;
            }
            id = R.id.groupProfileData;
            Group groupProfileData = rootView.findViewById(id);
            if (groupProfileData == null) {
                break missingId;
            }
            id = R.id.progressBarProfile;
            ProgressBar progressBarProfile = rootView.findViewById(id);
            if (progressBarProfile == null) {
                break missingId;
            }
            id = R.id.progressProfileExit;
            ProgressBar progressProfileExit = rootView.findViewById(id);
            if (progressProfileExit == null) {
                break missingId;
            }
            // An included row is found by the id set on its include tag, which Android applies to
            // the included root. It is typed as a plain View because only its presence is checked
            // here.
            id = R.id.sectionProfileFeedback;
            View sectionProfileFeedbackView = rootView.findViewById(id);
            if (sectionProfileFeedbackView == null) {
                break missingId;
            }
            // The row is bound right after its check, so an exception from SectionBinding.bind
            // passes through unchanged and stops bind before any later id is checked.
            SectionBinding sectionProfileFeedback = SectionBinding.bind(sectionProfileFeedbackView);
            id = R.id.sectionProfileMyClinic;
            View sectionProfileMyClinicView = rootView.findViewById(id);
            if (sectionProfileMyClinicView == null) {
                break missingId;
            }
            // Same two steps for the my-clinic row: check the id, then bind the nested row.
            SectionBinding sectionProfileMyClinic = SectionBinding.bind(sectionProfileMyClinicView);
            id = R.id.sectionProfileMyData;
            View sectionProfileMyDataView = rootView.findViewById(id);
            if (sectionProfileMyDataView == null) {
                break missingId;
            }
            // Same two steps for the my-data row, which is the last included row.
            SectionBinding sectionProfileMyData = SectionBinding.bind(sectionProfileMyDataView);
            id = R.id.textViewProfileName;
            TextView textViewProfileName = rootView.findViewById(id);
            if (textViewProfileName == null) {
                break missingId;
            }
            // The last lookup; reaching the return means every view and row was found.
            id = R.id.textViewProfilePhoneNumber;
            TextView textViewProfilePhoneNumber = rootView.findViewById(id);
            if (textViewProfilePhoneNumber == null) {
                break missingId;
            }
            // The cast of the root runs only after every lookup succeeds, so a missing view is
            // reported before a wrong root type is.
            return new FragmentProfileBinding((ConstraintLayout) rootView, buttonProfileAddClinicAdd, buttonProfileAddClinicClose, buttonProfileExit, buttonProfileFillInDataClose, buttonProfileFillInDataFillIn, cardViewProfileAddClinic, cardViewProfileFillInData, groupProfileData, progressBarProfile, progressProfileExit, sectionProfileFeedback, sectionProfileMyClinic, sectionProfileMyData, textViewProfileName, textViewProfilePhoneNumber);
        }
        // Resources.getResourceName gives the id as "package:type/entry", which makes the message
        // readable.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing view reaches the caller as a NullPointerException whose message carries the
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
