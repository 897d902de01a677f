/*
 * Holds the views of a detail layout rooted in a LinearLayout: eleven action buttons, five custom
 * widgets, a status chip, six Group helpers, two progress bars, a scroll view and fifteen text
 * views. No bind method exists here, so callers construct it directly and pass views in the
 * constructor's fixed order. The fields keep only part of what the constructor receives. Barriers,
 * guidelines, the four images, the space, one of the text views and two of the three plain View
 * arguments are accepted but not exposed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.pelnerel.garvavo.widget.CanceledTicketReason;
import com.pelnerel.garvavo.widget.ConnectType;
import com.pelnerel.garvavo.widget.ConsultComment;
import com.pelnerel.garvavo.widget.ConsultFiles;
import com.pelnerel.garvavo.widget.ConsultTargets;

public final class MiroTecBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each of the eleven button fields takes the matching button argument with the prefix moved to
   * the end, e.g. buttonAccept becomes acceptButton.
   */
  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final MaterialButton declineButton;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final MaterialButton chatButton;

  @NonNull
  public final MaterialButton attachButton;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final CanceledTicketReason cancelReasonView;

  /**
   * Set from the chipStatus argument.
   */
  @NonNull
  public final Chip chipView;

  @NonNull
  public final ConnectType connectTypeView;

  @NonNull
  public final ConsultComment commentView;

  @NonNull
  public final ConsultFiles filesView;

  @NonNull
  public final ConsultTargets targetsView;

  /**
   * Each of the six Group fields comes from the matching group argument; with ConstraintLayout,
   * changing a Group's visibility applies to every view it references.
   */
  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final Group commentGroup;

  @NonNull
  public final Group filesGroup;

  @NonNull
  public final Group targetsGroup;

  @NonNull
  public final Group reasonGroup;

  @NonNull
  public final Group actionsGroup;

  /**
   * loadingBar and uploadProgressBar are two separate arguments, so each can be shown or hidden
   * without touching the other.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar uploadProgressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView clinicView;

  @NonNull
  public final TextView doctorView;

  @NonNull
  public final TextView patientView;

  @NonNull
  public final TextView typeView;

  /**
   * Set from textValueMtsPrice.
   */
  @NonNull
  public final TextView priceView;

  /**
   * Set from textValueDuration; textValueDurationExtra is accepted by the constructor but has no
   * field.
   */
  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView createdView;

  @NonNull
  public final TextView updatedView;

  @NonNull
  public final TextView ticketView;

  /**
   * Set from viewMessageDelimiter, not from viewDelimiterRoot or viewUploadProgress.
   */
  @NonNull
  public final View dividerView;

  /**
   * Many arguments share a type, e.g. fifteen TextViews, eleven MaterialButtons and six Barriers
   * and Groups each. The compiler cannot catch two swapped arguments of the same type, so the
   * caller's order must stay in step with this list.
   */
  public MiroTecBinding2(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierPrice, @NonNull Barrier barrierDuration, @NonNull Barrier barrierTime,
      @NonNull Barrier barrierCreated, @NonNull Barrier barrierUpdated, @NonNull Barrier barrierTicket,
      @NonNull MaterialButton buttonAccept, @NonNull MaterialButton buttonDecline,
      @NonNull MaterialButton buttonCall, @NonNull MaterialButton buttonChat,
      @NonNull MaterialButton buttonAttach, @NonNull MaterialButton buttonSend,
      @NonNull MaterialButton buttonSave, @NonNull MaterialButton buttonRetry,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonConfirm,
      @NonNull MaterialButton buttonClose, @NonNull CanceledTicketReason cancelReasonView,
      @NonNull Chip chipStatus, @NonNull ConnectType connectTypeView,
      @NonNull ConsultComment commentView, @NonNull ConsultFiles filesView,
      @NonNull ConsultTargets targetsView, @NonNull Group groupDetails,
      @NonNull Group groupComment, @NonNull Group groupFiles, @NonNull Group groupTargets,
      @NonNull Group groupReason, @NonNull Group groupActions, @NonNull Guideline guideBegin,
      @NonNull Guideline guideEnd, @NonNull ImageView imgStatusArrow,
      @NonNull ImageView imgTargetsArrow, @NonNull ImageView imgUploadError,
      @NonNull ImageView imgUploadingLogo, @NonNull ProgressBar loadingBar,
      @NonNull ProgressBar uploadProgressBar, @NonNull NestedScrollView scrollView,
      @NonNull Space space, @NonNull TextView textConsultTitle, @NonNull TextView textDate,
      @NonNull TextView textStatus, @NonNull TextView textValueClinic,
      @NonNull TextView textValueDoctor, @NonNull TextView textValuePatient,
      @NonNull TextView textValueType, @NonNull TextView textValueMtsPrice,
      @NonNull TextView textValueDuration, @NonNull TextView textValueDurationExtra,
      @NonNull TextView textValueNote, @NonNull TextView textValueTime,
      @NonNull TextView textValueCreated, @NonNull TextView textValueUpdated,
      @NonNull TextView textValueTicket, @NonNull View viewDelimiterRoot,
      @NonNull View viewMessageDelimiter, @NonNull View viewUploadProgress) {
    // Every field is final and assigned once here, so the set of views is fixed for the life of
    // the binding.
    this.rootView = rootView;
    this.acceptButton = buttonAccept;
    this.declineButton = buttonDecline;
    this.callButton = buttonCall;
    this.chatButton = buttonChat;
    this.attachButton = buttonAttach;
    this.sendButton = buttonSend;
    this.saveButton = buttonSave;
    this.retryButton = buttonRetry;
    this.cancelButton = buttonCancel;
    this.confirmButton = buttonConfirm;
    this.closeButton = buttonClose;
    this.cancelReasonView = cancelReasonView;
    this.chipView = chipStatus;
    this.connectTypeView = connectTypeView;
    this.commentView = commentView;
    this.filesView = filesView;
    this.targetsView = targetsView;
    this.detailsGroup = groupDetails;
    this.commentGroup = groupComment;
    this.filesGroup = groupFiles;
    this.targetsGroup = groupTargets;
    this.reasonGroup = groupReason;
    this.actionsGroup = groupActions;
    this.loadingBar = loadingBar;
    this.uploadProgressBar = uploadProgressBar;
    this.scrollView = scrollView;
    // From here on, text fields take the matching text arguments with the textValue prefix
    // dropped, e.g. textValueClinic becomes clinicView.
    this.titleView = textConsultTitle;
    this.dateView = textDate;
    this.statusView = textStatus;
    this.clinicView = textValueClinic;
    this.doctorView = textValueDoctor;
    this.patientView = textValuePatient;
    this.typeView = textValueType;
    this.priceView = textValueMtsPrice;
    this.durationView = textValueDuration;
    this.noteView = textValueNote;
    this.timeView = textValueTime;
    this.createdView = textValueCreated;
    this.updatedView = textValueUpdated;
    this.ticketView = textValueTicket;
    this.dividerView = viewMessageDelimiter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
