/*
 * Turns the inflated consultation-details root into a MiroTecBinding2. invoke looks up every
 * required child by resource id, in alphabetical order of id name, and hands the root plus all
 * found views to the binding's constructor. Each lookup sits inside the previous one's null check,
 * so the first missing view ends the chain and control drops to the block after the nesting. The
 * local i holds the id of the lookup in progress, which that block uses to name the missing view
 * in a NullPointerException.
 */
package app.consult.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.pelnerel.garvavo.widget.CanceledTicketReason;
import com.pelnerel.garvavo.widget.ConnectType;
import com.pelnerel.garvavo.widget.ConsultComment;
import com.pelnerel.garvavo.widget.ConsultFiles;
import com.pelnerel.garvavo.widget.ConsultTargets;

import app.ui.binding.MiroTecBinding2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

/**
 * A Kotlin one-argument function object, so it can be passed wherever a (View) -> MiroTecBinding2
 * is expected. It keeps no fields, and each call builds a new binding.
 */
public final class MiroTecBinder extends Lambda<MiroTecBinding2> implements Function1<View, MiroTecBinding2> {


    /**
     * Since invoke keeps nothing between calls, one shared instance is enough;
     * MiroTecFragment.getBindingInflater returns this object.
     */
    public static final MiroTecBinder instance = new MiroTecBinder();


    public MiroTecBinder() {
        // Arity 1 is what the Kotlin runtime reports for this function and matches the single View
        // parameter of invoke.
        super(1);
    }

    /**
     * The view passed in must be the root of the details layout. It must be a LinearLayout and
     * must contain every id checked below, or this method throws instead of returning.
     */
    @Override
    public MiroTecBinding2 invoke(View view) {

        // Each step first stores the id in i and then searches. Storing it first is what lets the
        // closing error block name this exact view when the search comes back null.
        int i = R.id.barrierMiroTecDetails;
        // findViewById checks the view itself and then its descendants and returns the first
        // match. It returns null when no view in that tree carries the id.
        Barrier barrierMiroTecDetails = view.findViewById(i);
        // Worked case: if the layout has no barrierMiroTecDetails, this test fails and every
        // lookup below is skipped. The exception at the end is then built with i still equal to
        // R.id.barrierMiroTecDetails.
        if (barrierMiroTecDetails != null) {

            // Every later step repeats this pattern one level deeper. Adding a required view
            // therefore means one more lookup, one more nested if, one more constructor argument
            // and one more closing brace.
            i = R.id.barrierMiroTecDoctorsSpec;
            // A Barrier is a ConstraintLayout helper that draws nothing, yet it is still required
            // here like any visible view.
            Barrier barrierMiroTecDoctorsSpec = view.findViewById(i);
            if (barrierMiroTecDoctorsSpec != null) {

                // findViewById is generic, so the result is cast to the declared type on
                // assignment. A view of some other class under this id throws ClassCastException
                // instead of reaching the null check.
                i = R.id.barrierMiroTecEditInfo;
                Barrier barrierMiroTecEditInfo = view.findViewById(i);
                if (barrierMiroTecEditInfo != null) {

                    // Lookup order decides only which id is reported when several are missing, not
                    // whether binding succeeds; every id must be present either way.
                    i = R.id.barrierMiroTecFiles;
                    Barrier barrierMiroTecFiles = view.findViewById(i);
                    if (barrierMiroTecFiles != null) {

                        i = R.id.barrierMiroTecHeader;
                        Barrier barrierMiroTecHeader = view.findViewById(i);
                        if (barrierMiroTecHeader != null) {

                            i = R.id.barrierMiroTecSignUpButton;
                            Barrier barrierMiroTecSignUpButton = view.findViewById(i);
                            if (barrierMiroTecSignUpButton != null) {

                                // Eleven MaterialButton lookups start here. A plain Button under
                                // one of these ids would fail the cast, not the null check.
                                i = R.id.buttonMiroTecCancelConsult;
                                MaterialButton buttonMiroTecCancelConsult = view.findViewById(i);
                                if (buttonMiroTecCancelConsult != null) {

                                    // The conclusion download button has two ids, one for the
                                    // files area and one for the header. Each is checked on its
                                    // own, so a layout that keeps only one of them fails to bind.
                                    i = R.id.buttonMiroTecDownloadConclusionInFiles;
                                    MaterialButton buttonMiroTecDownloadConclusionInFiles = view.findViewById(i);
                                    if (buttonMiroTecDownloadConclusionInFiles != null) {

                                        i = R.id.buttonMiroTecDownloadConclusionInHeader;
                                        MaterialButton buttonMiroTecDownloadConclusionInHeader = view.findViewById(i);
                                        if (buttonMiroTecDownloadConclusionInHeader != null) {

                                            // findViewById also finds views whose visibility is
                                            // GONE or INVISIBLE. Hiding a view in the layout
                                            // therefore keeps it bindable; only removing its id
                                            // breaks binding.
                                            i = R.id.buttonMiroTecEditConnectType;
                                            MaterialButton buttonMiroTecEditConnectType = view.findViewById(i);
                                            if (buttonMiroTecEditConnectType != null) {

                                                i = R.id.buttonMiroTecEditTarget;
                                                MaterialButton buttonMiroTecEditTarget = view.findViewById(i);
                                                if (buttonMiroTecEditTarget != null) {

                                                    // Alphabetical order puts ReSignUp before
                                                    // SaveComment, SignUp and SignUpAgain, so it is
                                                    // checked first among them.
                                                    i = R.id.buttonMiroTecReSignUp;
                                                    MaterialButton buttonMiroTecReSignUp = view.findViewById(i);
                                                    if (buttonMiroTecReSignUp != null) {

                                                        i = R.id.buttonMiroTecSaveComment;
                                                        MaterialButton buttonMiroTecSaveComment = view.findViewById(i);
                                                        if (buttonMiroTecSaveComment != null) {

                                                            // Worked case: with both buttonMiroTecSignUp and
                                                            // buttonMiroTecSignUpAgain missing, this check fails
                                                            // first and the message names buttonMiroTecSignUp.
                                                            // The second gap only appears after the first one is
                                                            // fixed.
                                                            i = R.id.buttonMiroTecSignUp;
                                                            MaterialButton buttonMiroTecSignUp = view.findViewById(i);
                                                            if (buttonMiroTecSignUp != null) {

                                                                i = R.id.buttonMiroTecSignUpAgain;
                                                                MaterialButton buttonMiroTecSignUpAgain = view.findViewById(i);
                                                                if (buttonMiroTecSignUpAgain != null) {

                                                                    // Renaming or deleting an id in the layout removes
                                                                    // its R.id field, so this line stops compiling. Such
                                                                    // mistakes surface at build time, while this
                                                                    // method's runtime error covers layouts that lack an
                                                                    // id that still exists in R.
                                                                    i = R.id.buttonMiroTecViewChat;
                                                                    MaterialButton buttonMiroTecViewChat = view.findViewById(i);
                                                                    if (buttonMiroTecViewChat != null) {

                                                                        // This is the last MaterialButton; a failure from
                                                                        // here on names a non-button widget.
                                                                        i = R.id.buttonMiroTecWrite;
                                                                        MaterialButton buttonMiroTecWrite = view.findViewById(i);
                                                                        if (buttonMiroTecWrite != null) {

                                                                            // CanceledTicketReason and the four widgets after
                                                                            // the chip are app widget classes. The binding keeps
                                                                            // them under these exact types, so callers can use
                                                                            // their own methods without casting.
                                                                            i = R.id.canceledTicketReasonMiroTec;
                                                                            CanceledTicketReason canceledTicketReasonMiroTec = view.findViewById(i);
                                                                            if (canceledTicketReasonMiroTec != null) {

                                                                                // The Material Chip class extends CheckBox through
                                                                                // AppCompatCheckBox. The element under this id must
                                                                                // be a Chip or one of its subclasses.
                                                                                i = R.id.chipMiroTecConclusion;
                                                                                Chip chipMiroTecConclusion = view.findViewById(i);
                                                                                if (chipMiroTecConclusion != null) {

                                                                                    // This id is the ConnectType widget.
                                                                                    // textViewMiroTecConnectType further down is a
                                                                                    // separate TextView id, and both must exist.
                                                                                    i = R.id.connectTypeMiroTec;
                                                                                    ConnectType connectTypeMiroTec = view.findViewById(i);
                                                                                    if (connectTypeMiroTec != null) {

                                                                                        i = R.id.consultCommentMiroTec;
                                                                                        ConsultComment consultCommentMiroTec = view.findViewById(i);
                                                                                        if (consultCommentMiroTec != null) {

                                                                                            // The three Consult widgets are checked in
                                                                                            // alphabetical order: Comment, then Files, then
                                                                                            // Targets.
                                                                                            i = R.id.consultFilesMiroTec;
                                                                                            ConsultFiles consultFilesMiroTec = view.findViewById(i);
                                                                                            if (consultFilesMiroTec != null) {

                                                                                                i = R.id.consultTargetsMiroTec;
                                                                                                ConsultTargets consultTargetsMiroTec = view.findViewById(i);
                                                                                                if (consultTargetsMiroTec != null) {

                                                                                                    // A Group is a ConstraintLayout helper that applies
                                                                                                    // its own visibility to the views it references. Six
                                                                                                    // groups follow, and all of them are required.
                                                                                                    i = R.id.groupMiroTecCanceledHeader;
                                                                                                    Group groupMiroTecCanceledHeader = view.findViewById(i);
                                                                                                    if (groupMiroTecCanceledHeader != null) {

                                                                                                        i = R.id.groupMiroTecDownloadConclusion;
                                                                                                        Group groupMiroTecDownloadConclusion = view.findViewById(i);
                                                                                                        if (groupMiroTecDownloadConclusion != null) {

                                                                                                            i = R.id.groupMiroTecEditInfo;
                                                                                                            Group groupMiroTecEditInfo = view.findViewById(i);
                                                                                                            if (groupMiroTecEditInfo != null) {

                                                                                                                // The date error uses three ids: this group plus
                                                                                                                // imageViewMiroTecErrorInDate and
                                                                                                                // textViewMiroTecErrorInDate below. The header error
                                                                                                                // has the same three, so all six must exist.
                                                                                                                i = R.id.groupMiroTecErrorInDate;
                                                                                                                Group groupMiroTecErrorInDate = view.findViewById(i);
                                                                                                                if (groupMiroTecErrorInDate != null) {

                                                                                                                    i = R.id.groupMiroTecErrorInHeader;
                                                                                                                    Group groupMiroTecErrorInHeader = view.findViewById(i);
                                                                                                                    if (groupMiroTecErrorInHeader != null) {

                                                                                                                        // groupMiroTecSignUpButton shares its suffix with
                                                                                                                        // barrierMiroTecSignUpButton above. They are
                                                                                                                        // different ids, and both must be present.
                                                                                                                        i = R.id.groupMiroTecSignUpButton;
                                                                                                                        Group groupMiroTecSignUpButton = view.findViewById(i);
                                                                                                                        if (groupMiroTecSignUpButton != null) {

                                                                                                                            // Guidelines are invisible ConstraintLayout anchors.
                                                                                                                            // The end and start guidelines are still looked up
                                                                                                                            // and passed on to the binding.
                                                                                                                            i = R.id.guidelineMiroTecEnd;
                                                                                                                            Guideline guidelineMiroTecEnd = view.findViewById(i);
                                                                                                                            if (guidelineMiroTecEnd != null) {

                                                                                                                                i = R.id.guidelineMiroTecStart;
                                                                                                                                Guideline guidelineMiroTecStart = view.findViewById(i);
                                                                                                                                if (guidelineMiroTecStart != null) {

                                                                                                                                    // Four ImageView lookups follow, and any ImageView
                                                                                                                                    // subclass in the layout passes the cast.
                                                                                                                                    i = R.id.imageViewMiroTecDoctor;
                                                                                                                                    ImageView imageViewMiroTecDoctor = view.findViewById(i);
                                                                                                                                    if (imageViewMiroTecDoctor != null) {

                                                                                                                                        i = R.id.imageViewMiroTecErrorInDate;
                                                                                                                                        ImageView imageViewMiroTecErrorInDate = view.findViewById(i);
                                                                                                                                        if (imageViewMiroTecErrorInDate != null) {

                                                                                                                                            i = R.id.imageViewMiroTecErrorInHeader;
                                                                                                                                            ImageView imageViewMiroTecErrorInHeader = view.findViewById(i);
                                                                                                                                            if (imageViewMiroTecErrorInHeader != null) {

                                                                                                                                                i = R.id.imageViewMiroTecTarget;
                                                                                                                                                ImageView imageViewMiroTecTarget = view.findViewById(i);
                                                                                                                                                if (imageViewMiroTecTarget != null) {

                                                                                                                                                    // The center and top progress bars have separate
                                                                                                                                                    // ids, and each is checked on its own.
                                                                                                                                                    i = R.id.progressBarMiroTecCenter;
                                                                                                                                                    ProgressBar progressBarMiroTecCenter = view.findViewById(i);
                                                                                                                                                    if (progressBarMiroTecCenter != null) {

                                                                                                                                                        i = R.id.progressBarMiroTecTop;
                                                                                                                                                        ProgressBar progressBarMiroTecTop = view.findViewById(i);
                                                                                                                                                        if (progressBarMiroTecTop != null) {

                                                                                                                                                            // The scroll container is bound as NestedScrollView,
                                                                                                                                                            // so the layout must use that class or a subclass; a
                                                                                                                                                            // plain ScrollView would fail the cast.
                                                                                                                                                            i = R.id.scrollViewMiroTec;
                                                                                                                                                            NestedScrollView scrollViewMiroTec = view.findViewById(i);
                                                                                                                                                            if (scrollViewMiroTec != null) {

                                                                                                                                                                // A Space only reserves room and draws nothing, but
                                                                                                                                                                // a missing one still aborts binding.
                                                                                                                                                                i = R.id.spaceMiroTecBottomSignUp;
                                                                                                                                                                Space spaceMiroTecBottomSignUp = view.findViewById(i);
                                                                                                                                                                if (spaceMiroTecBottomSignUp != null) {

                                                                                                                                                                    // Fifteen TextView lookups start here. Subclasses
                                                                                                                                                                    // such as Button or EditText would also pass this
                                                                                                                                                                    // declared type, so only a missing id stops them.
                                                                                                                                                                    i = R.id.textViewMiroTecChatBadge;
                                                                                                                                                                    TextView textViewMiroTecChatBadge = view.findViewById(i);
                                                                                                                                                                    if (textViewMiroTecChatBadge != null) {

                                                                                                                                                                        // The chat badge, the chat description and the
                                                                                                                                                                        // write-button badge are three separate TextView
                                                                                                                                                                        // ids, and each is required.
                                                                                                                                                                        i = R.id.textViewMiroTecChatDescription;
                                                                                                                                                                        TextView textViewMiroTecChatDescription = view.findViewById(i);
                                                                                                                                                                        if (textViewMiroTecChatDescription != null) {

                                                                                                                                                                            i = R.id.textViewMiroTecConclusionDescription;
                                                                                                                                                                            TextView textViewMiroTecConclusionDescription = view.findViewById(i);
                                                                                                                                                                            if (textViewMiroTecConclusionDescription != null) {

                                                                                                                                                                                // Conclusion description sorts before conclusion
                                                                                                                                                                                // title. That sets both the order of the checks and
                                                                                                                                                                                // the order of the constructor arguments.
                                                                                                                                                                                i = R.id.textViewMiroTecConclusionTitle;
                                                                                                                                                                                TextView textViewMiroTecConclusionTitle = view.findViewById(i);
                                                                                                                                                                                if (textViewMiroTecConclusionTitle != null) {

                                                                                                                                                                                    i = R.id.textViewMiroTecConnectType;
                                                                                                                                                                                    TextView textViewMiroTecConnectType = view.findViewById(i);
                                                                                                                                                                                    if (textViewMiroTecConnectType != null) {

                                                                                                                                                                                        // No id in this chain repeats, so every constructor
                                                                                                                                                                                        // argument comes from its own search.
                                                                                                                                                                                        i = R.id.textViewMiroTecConsultStarted;
                                                                                                                                                                                        TextView textViewMiroTecConsultStarted = view.findViewById(i);
                                                                                                                                                                                        if (textViewMiroTecConsultStarted != null) {

                                                                                                                                                                                            i = R.id.textViewMiroTecDate;
                                                                                                                                                                                            TextView textViewMiroTecDate = view.findViewById(i);
                                                                                                                                                                                            if (textViewMiroTecDate != null) {

                                                                                                                                                                                                // DoctorName and DoctorSpecialization join
                                                                                                                                                                                                // imageViewMiroTecDoctor and
                                                                                                                                                                                                // barrierMiroTecDoctorsSpec among the doctor-named
                                                                                                                                                                                                // ids, and all of them are required.
                                                                                                                                                                                                i = R.id.textViewMiroTecDoctorName;
                                                                                                                                                                                                TextView textViewMiroTecDoctorName = view.findViewById(i);
                                                                                                                                                                                                if (textViewMiroTecDoctorName != null) {

                                                                                                                                                                                                    i = R.id.textViewMiroTecDoctorSpecialization;
                                                                                                                                                                                                    TextView textViewMiroTecDoctorSpecialization = view.findViewById(i);
                                                                                                                                                                                                    if (textViewMiroTecDoctorSpecialization != null) {

                                                                                                                                                                                                        // These two error texts pair with the error groups
                                                                                                                                                                                                        // and images above. They are checked after the
                                                                                                                                                                                                        // images only because TextView ids sort later.
                                                                                                                                                                                                        i = R.id.textViewMiroTecErrorInDate;
                                                                                                                                                                                                        TextView textViewMiroTecErrorInDate = view.findViewById(i);
                                                                                                                                                                                                        if (textViewMiroTecErrorInDate != null) {

                                                                                                                                                                                                            i = R.id.textViewMiroTecErrorInHeader;
                                                                                                                                                                                                            TextView textViewMiroTecErrorInHeader = view.findViewById(i);
                                                                                                                                                                                                            if (textViewMiroTecErrorInHeader != null) {

                                                                                                                                                                                                                i = R.id.textViewMiroTecTarget;
                                                                                                                                                                                                                TextView textViewMiroTecTarget = view.findViewById(i);
                                                                                                                                                                                                                if (textViewMiroTecTarget != null) {

                                                                                                                                                                                                                    // Time is checked before Title: the names differ at
                                                                                                                                                                                                                    // the third letter, and 'm' sorts before 't'.
                                                                                                                                                                                                                    i = R.id.textViewMiroTecTime;
                                                                                                                                                                                                                    TextView textViewMiroTecTime = view.findViewById(i);
                                                                                                                                                                                                                    if (textViewMiroTecTime != null) {

                                                                                                                                                                                                                        i = R.id.textViewMiroTecTitle;
                                                                                                                                                                                                                        TextView textViewMiroTecTitle = view.findViewById(i);
                                                                                                                                                                                                                        if (textViewMiroTecTitle != null) {

                                                                                                                                                                                                                            // This is the last TextView lookup; the remaining
                                                                                                                                                                                                                            // three views are declared as plain View.
                                                                                                                                                                                                                            i = R.id.textViewMiroTecWriteButtonBadge;
                                                                                                                                                                                                                            TextView textViewMiroTecWriteButtonBadge = view.findViewById(i);
                                                                                                                                                                                                                            if (textViewMiroTecWriteButtonBadge != null) {

                                                                                                                                                                                                                                // Declared as plain View, so any widget class under
                                                                                                                                                                                                                                // this id passes the cast; only a missing id can
                                                                                                                                                                                                                                // fail this step.
                                                                                                                                                                                                                                i = R.id.viewMiroTecDetailsDivider;
                                                                                                                                                                                                                                View viewMiroTecDetailsDivider = view.findViewById(i);
                                                                                                                                                                                                                                if (viewMiroTecDetailsDivider != null) {

                                                                                                                                                                                                                                    // Bound without a narrower type, like the two
                                                                                                                                                                                                                                    // dividers. Code using it from the binding gets only
                                                                                                                                                                                                                                    // View methods unless it casts.
                                                                                                                                                                                                                                    i = R.id.viewMiroTecDoctorDescriptionForeground;
                                                                                                                                                                                                                                    View viewMiroTecDoctorDescriptionForeground = view.findViewById(i);
                                                                                                                                                                                                                                    if (viewMiroTecDoctorDescriptionForeground != null) {

                                                                                                                                                                                                                                        // This is the last lookup. Once it succeeds no null
                                                                                                                                                                                                                                        // check remains, and the method can only return the
                                                                                                                                                                                                                                        // binding or fail on the root cast below.
                                                                                                                                                                                                                                        i = R.id.viewMiroTecFilesDivider;
                                                                                                                                                                                                                                        View viewMiroTecFilesDivider = view.findViewById(i);
                                                                                                                                                                                                                                        if (viewMiroTecFilesDivider != null) {

                                                                                                                                                                                                                                            // The root is cast only after all children are
                                                                                                                                                                                                                                            // found. A layout whose root is not a LinearLayout
                                                                                                                                                                                                                                            // fails here with ClassCastException, and only once
                                                                                                                                                                                                                                            // every id is present.
                                                                                                                                                                                                                                            LinearLayout parent = (LinearLayout) view;

                                                                                                                                                                                                                                            // Arguments are the root followed by the 57
                                                                                                                                                                                                                                            // children, in the same alphabetical order as the
                                                                                                                                                                                                                                            // lookups. Many parameters share a type, so swapping
                                                                                                                                                                                                                                            // two still compiles; the order must match the
                                                                                                                                                                                                                                            // constructor's parameters position by position.
                                                                                                                                                                                                                                            MiroTecBinding2 miroTecBinding =
                                                                                                                                                                                                                                                    new MiroTecBinding2(parent,
                                                                                                                                                                                                                                                            barrierMiroTecDetails, barrierMiroTecDoctorsSpec, barrierMiroTecEditInfo,
                                                                                                                                                                                                                                                            barrierMiroTecFiles, barrierMiroTecHeader, barrierMiroTecSignUpButton,
                                                                                                                                                                                                                                                            buttonMiroTecCancelConsult, buttonMiroTecDownloadConclusionInFiles, buttonMiroTecDownloadConclusionInHeader,
                                                                                                                                                                                                                                                            buttonMiroTecEditConnectType, buttonMiroTecEditTarget, buttonMiroTecReSignUp,
                                                                                                                                                                                                                                                            buttonMiroTecSaveComment, buttonMiroTecSignUp, buttonMiroTecSignUpAgain,
                                                                                                                                                                                                                                                            buttonMiroTecViewChat, buttonMiroTecWrite, canceledTicketReasonMiroTec,
                                                                                                                                                                                                                                                            chipMiroTecConclusion, connectTypeMiroTec, consultCommentMiroTec,
                                                                                                                                                                                                                                                            consultFilesMiroTec, consultTargetsMiroTec, groupMiroTecCanceledHeader,
                                                                                                                                                                                                                                                            groupMiroTecDownloadConclusion, groupMiroTecEditInfo, groupMiroTecErrorInDate,
                                                                                                                                                                                                                                                            groupMiroTecErrorInHeader, groupMiroTecSignUpButton, guidelineMiroTecEnd,
                                                                                                                                                                                                                                                            guidelineMiroTecStart, imageViewMiroTecDoctor, imageViewMiroTecErrorInDate,
                                                                                                                                                                                                                                                            imageViewMiroTecErrorInHeader, imageViewMiroTecTarget, progressBarMiroTecCenter,
                                                                                                                                                                                                                                                            progressBarMiroTecTop, scrollViewMiroTec, spaceMiroTecBottomSignUp,
                                                                                                                                                                                                                                                            textViewMiroTecChatBadge, textViewMiroTecChatDescription, textViewMiroTecConclusionDescription,
                                                                                                                                                                                                                                                            textViewMiroTecConclusionTitle, textViewMiroTecConnectType, textViewMiroTecConsultStarted,
                                                                                                                                                                                                                                                            textViewMiroTecDate, textViewMiroTecDoctorName, textViewMiroTecDoctorSpecialization,
                                                                                                                                                                                                                                                            textViewMiroTecErrorInDate, textViewMiroTecErrorInHeader, textViewMiroTecTarget,
                                                                                                                                                                                                                                                            textViewMiroTecTime, textViewMiroTecTitle, textViewMiroTecWriteButtonBadge,
                                                                                                                                                                                                                                                            viewMiroTecDetailsDivider, viewMiroTecDoctorDescriptionForeground, viewMiroTecFilesDivider);

                                                                                                                                                                                                                                            // This is the only normal return. Reaching it means
                                                                                                                                                                                                                                            // every lookup above returned a non-null view.
                                                                                                                                                                                                                                            return miroTecBinding;
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, with i holding that lookup's id.
        // getResourceName returns the full package:type/entry name of that id.
        String resourceName = view.getResources()
                .getResourceName(i);

        // Worked case: a layout without textViewMiroTecTime yields a message ending in
        // id/textViewMiroTecTime, preceded by the app's resource package and a colon.
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }

}
