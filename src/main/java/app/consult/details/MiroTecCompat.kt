/*
 * Adapts the presenter, view, router, logger and model types to the names the consultation-details
 * screen calls; each adapter forwards to one existing member and keeps no state. Presenter events
 * become default methods of MiroTecContract, view and router calls become extension functions,
 * model fields become extension properties, and functions shaped like constructors fill in the
 * remaining constructor arguments. A call goes from the caller through the adapter to the real
 * member, so changing a mapping changes the member that every caller of that name reaches.
 */
package app.consult.details

// Names MiroTecPresenter, MiroTecFragment, ClickListener and SaveCommentClickListener use, mapped
// onto the members the model, view and router classes really have.

import app.consult.model.ConsultDraft
import app.consult.model.ConsultState
import app.consult.signup.ui.SignUpResult
import app.garvavo.profile.RemainingFileSlotsUseCase
import app.garvavo.profile.UpdateProfileAction
import app.logging.ErrorLogger
import app.model.AttachedFile
import app.model.ConnectionType
import app.model.Doctor
import app.model.Specialization
import app.model.Ticket
import app.model.TicketTarget
import app.navigation.AppRouter
import app.ui.consult.ConsultMode
import app.ui.consult.SectionEvent
import java.util.Date

/**
 * The presenter's events. The first block is what MiroTecPresenter overrides beyond
 * ConsultPresenter; the second is what the fragment and its listeners call; the last fills the
 * ConsultPresenter slots the presenter has under other names.
 */
interface MiroTecContract : ConsultPresenter {
    fun onMessageChangedDone()
    fun onSetTargetId(targetId: Int)
    fun onDoctorClicked()
    fun onCloseIconClicked(name: String)
    fun onReSignUp()

    /**
     * Each default forwards its argument unchanged, so overriding a target such as onReSignUp
     * changes every name routed to it.
     */
    fun onReSignUpClicked() = onReSignUp()
    fun onAttachFileClicked(requestCode: Int) = onReasonSelected(requestCode)
    fun onEditCommentClicked() = onMessageChangedDone()
    fun onCancelConsultClicked() = onReloadReasons()
    fun onSignUpAgainClicked() = onCancelClicked()
    fun onDownloadConclusionClicked() = onRetryCancel()
    fun onOpenChatClicked() = onCallDoctor()
    fun onEditConnectTypeClicked() = onDetailsRequested()
    fun onEditTargetClicked() = onViewAttached()
    /**
     * Both take the comment text but reach different members: onMessageChanged here and
     * onReasonEntered below.
     */
    fun onSaveCommentClicked(comment: String) = onMessageChanged(comment)
    fun onCommentChanged(comment: String) = onReasonEntered(comment)
    /**
     * onSignUpClicked and the onSubmitClicked override both end in onRefresh.
     */
    fun onSignUpClicked() = onRefresh()
    fun onTargetSelected(targetId: Int) = onSetTargetId(targetId)
    /**
     * This overload takes a String name and reaches onCloseIconClicked. The Int overload below
     * does nothing, so which one runs depends on the argument's type.
     */
    fun onFileRemoved(name: String) = onCloseIconClicked(name)

    /** Retry of the DLG_GET_TICKETS_ERROR dialog. */
    override fun onClose() = onRetryLoad()
    override fun onSubmitClicked() = onRefresh()
    /**
     * The doctor id is dropped, because onDoctorClicked takes no argument.
     */
    override fun onDoctorSelected(doctorId: String) = onDoctorClicked()
    /** Nothing on this screen removes a file by id or reports a dismissed dialog. */
    override fun onFileRemoved(fileId: Int) = Unit
    override fun onCancelDialogDismissed() = Unit
}

// View calls, each onto the MiroTecFragment method that draws that part of the layout.
fun ConsultView.setFilesExpanded(isExpanded: Boolean) = setCancelEnabled(isExpanded)
/**
 * The two showOptionalState adapters differ only in the second argument: null here, the caller's
 * flag in showConclusionState.
 */
fun ConsultView.showResultState(isVisible: Boolean) = showOptionalState(isVisible, null)
fun ConsultView.showConclusionState(isVisible: Boolean, isEnabled: Boolean) = showOptionalState(isVisible, isEnabled)
fun ConsultView.showConclusionFile(isVisible: Boolean, isPast: Boolean, name: String?) = showConsultResult(isVisible, isPast, name)
/**
 * Likewise showTicket gets null here and the ticket in showCancelledInfo.
 */
fun ConsultView.showCancelledState(isVisible: Boolean) = showTicket(isVisible, null)
fun ConsultView.showCancelledInfo(isVisible: Boolean, ticket: Ticket) = showTicket(isVisible, ticket)
/**
 * showRequiredState gets null here and the caller's isEnabled, which may itself be null, in
 * setFilesVisible.
 */
fun ConsultView.setAttachEnabled(isVisible: Boolean) = showRequiredState(isVisible, null)
fun ConsultView.setFilesVisible(isVisible: Boolean, isEnabled: Boolean?) = showRequiredState(isVisible, isEnabled)
/**
 * The extension setFilesVisible above needs two arguments and has no default, so this one-argument
 * call can't resolve to it.
 */
fun ConsultView.showDocuments(isVisible: Boolean) = setFilesVisible(isVisible)
fun ConsultView.showStatusBlock(isVisible: Boolean, isHighlighted: Boolean = false, isFinished: Boolean = false, isClosed: Boolean? = null) =
        showButtons(isVisible, isHighlighted, isFinished, isClosed)
/**
 * showRating and showEditableRating both take unreadCount but call different members:
 * showReasonIndex and showProgressPercent.
 */
fun ConsultView.showRating(unreadCount: Int) = showReasonIndex(unreadCount)
fun ConsultView.setRatingEditable(isVisible: Boolean) = setSuccessVisible(isVisible)
fun ConsultView.showEditableRating(unreadCount: Int) = showProgressPercent(unreadCount)
fun ConsultView.showComment(isEditable: Boolean, isEditing: Boolean, comment: String) = showCancelResult(isEditable, isEditing, comment)
fun ConsultView.hideFiles() = showSubmitDialog()
fun ConsultView.showNoFiles() = showSuccess()
/**
 * Always passes null as the second argument of showConnectionType.
 */
fun ConsultView.showDetails(isVisible: Boolean) = showConnectionType(isVisible, null)
fun ConsultView.showSignUpResult(result: SignUpResult) = showRouteState(result)
fun ConsultView.showSignUpError(error: Throwable) = showTimeoutError(error)
fun ConsultView.showFilesLimit(name: String, isClosable: Boolean) = showTitle(name, isClosable)
fun ConsultView.showSection(event: SectionEvent) = showTimer(event)
fun ConsultView.showFileName(name: String) = showDoctorName(name)

// Router: the cancel screen, and leaving the screen (finishAndRemoveTask when opened from a push).
fun AppRouter.openCallDetails(ticket: Ticket, edit: Boolean) = openConsultation(ticket, edit)
/**
 * The flag passes through unchanged.
 */
fun AppRouter.openChat(fromNotification: Boolean) = setCameraEnabled(fromNotification)

/**
 * d always logs with a null throwable, and e always supplies one.
 */
fun ErrorLogger.d(tag: String, message: String) = log(tag, message, null)
fun ErrorLogger.e(tag: String, message: String, throwable: Throwable) = log(tag, message, throwable)

/**
 * A top-level function named after the class, so callers write it like a constructor call; the
 * cause is always null.
 */
fun UnexpectedStateException(message: String) = app.state.UnexpectedStateException(message, null, 2)

/**
 * The same constructor-style pattern; name and isClosable are passed in order.
 */
fun FileEntry(name: String, isClosable: Boolean) = app.ui.consult.FileEntry(name, isClosable)

/**
 * Read-only and unconverted: rating reads unreadCount, and hasConclusion below reads
 * hasConclusionFile.
 */
val Ticket.rating: Int get() = unreadCount
val Ticket.hasConclusion: Boolean get() = hasConclusionFile

/** The draft sends this as specialization_id, as sign-up does with the doctor's main one. */
val Doctor.user: Specialization get() = mainSpecialization

/**
 * Failed exposes errorCode as ticketId, and Accepted and Rejected both expose attempt as slotId.
 */
val ConsultState.Failed.ticketId: Int get() = errorCode
val ConsultState.Accepted.slotId: Int get() = attempt
val ConsultState.Rejected.slotId: Int get() = attempt

/** ConsultDraft's fields in the order its constructor takes them, under the presenter's names. */
fun ConsultDraft(ticketId: Int, slotId: Int, doctorId: Int, statusId: Int, target: TicketTarget, date: Date, time: String,
                 duration: Int, uiConnectionType: ConsultMode, message: String): ConsultDraft =
        ConsultDraft(ticketId, slotId, doctorId, statusId, target, date, time, duration, uiConnectionType, message, null, null, 0xC00)

/**
 * These mappings are read-only; only doctorId and statusId below can be written.
 */
val ConsultDraft.ticketId: Int get() = id
val ConsultDraft.slotId: Int get() = filesLimit
/**
 * Writes go to currentStep: after draft.doctorId = 7, draft.currentStep is 7 too.
 */
var ConsultDraft.doctorId: Int
    get() = currentStep
    set(value) { currentStep = value }
/**
 * Writes go to currentAttempt in the same way.
 */
var ConsultDraft.statusId: Int
    get() = currentAttempt
    set(value) { currentAttempt = value }
val ConsultDraft.duration: Int get() = attemptsLimit

/** Arguments of the ticket update (v1/ticket/refresh); a null part is left out. */
fun UpdateTicketArgs(ticketId: Int, targetId: Int? = null, patientComment: String? = null, connectionType: ConnectionType? = null,
                     webLink: AttachedFile? = null) =
        UpdateProfileAction.UpdateProfileArgs(ticketId, targetId, patientComment, connectionType, webLink, 0)

/** For the log lines. */
val UpdateProfileAction.UpdateProfileArgs.transferTicket: String
    get() = "ticket=$patientId target=$age comment=$name type=$gender file=${address?.name}"

/**
 * Wraps the count, unchanged, in the use case's argument type.
 */
fun RemainingFileSlotsArgs(currentFileCount: Int) = RemainingFileSlotsUseCase.RemainingFileSlotsArgs(currentFileCount)
