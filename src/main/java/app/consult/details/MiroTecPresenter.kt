/*
 * Drives a consultation details screen for one ticket, in one of three modes picked by the
 * ConsultState in the arguments. In Failed mode, edits go straight to the server through update
 * and remove use cases. In Accepted mode, edits build up in a local ConsultDraft; submitting then
 * removes the queued files and transfers the ticket. In Rejected mode, submitting the draft
 * creates a new ticket. Screen state lives in MiroTecState, which outlives view rebinding: start
 * renders from it once per bind, then for Failed and Accepted subscribes to ticket updates. Calls
 * that change the ticket disable input, run an Rx use case on the main thread and call
 * onTicketUpdated when they finish.
 */
package app.consult.details

import android.net.Uri
import android.util.Log
import app.Consts
import app.garvavo.profile.DownloadFileUseCase
import app.chat.usecase.DownloadTarget
import app.garvavo.profile.TransferTicketUseCase
import app.consult.model.ConsultDraft
import app.consult.model.ConsultState
import app.consult.signup.ui.SignUpResult
import app.doctors.target.DoctorsPageTarget
import app.model.ConnectionType
import app.model.ConsultRequest
import app.model.ConsultTarget
import app.model.CreateConsultRequest
import app.model.PatientFile
import app.model.Ticket
import app.model.TicketStatus
import app.model.TicketTarget
import app.model.AttachedFile as WebLink
import app.model.file.FileValidation
import app.navigation.AppRouter
import app.navigation.DownloadLauncher
import app.garvavo.profile.CreateTicketUseCase
import app.garvavo.profile.GetTicketUseCase
import app.garvavo.profile.RemainingFileSlotsUseCase
import app.garvavo.profile.RemoveTicketArgs
import app.garvavo.profile.StartTicketSessionUseCase
import app.garvavo.profile.UpdateProfileAction
import app.ui.base.LogoutPresenter
import app.ui.consult.ConsultMode
import app.ui.consult.FileEntry
import app.ui.consult.SectionEvent
import app.consult.details.ConsultView
import app.consult.details.ConsultPresenter
import app.util.ConclusionNameHelper
import app.util.UriHelper
import io.reactivex.rxjava3.kotlin.addTo
import app.logging.ErrorLogger
import app.usecase.FlowableArgs
import app.usecase.FlowableUseCase
import app.usecase.SingleUseCase
import app.mvp.PresenterState
import app.mvp.PresenterArgs
import app.state.UnexpectedStateException
import app.contact.status.StatusKind
import app.ui.base.ConsultTimeHelper
import app.service.ChatMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.toObservable
import java.util.Date

/**
 * A null state means a fresh screen, and init builds one from the arguments. A non-null state is
 * reused as given, so the ticket, draft and UI flags carry over.
 */
class MiroTecPresenter constructor(
    state: MiroTecState?,
    args: MiroTecArgs,
    globalRouter: AppRouter,
    private val getConsultTargetsAction: FlowableUseCase<FlowableArgs, List<ConsultTarget>>,
    private val updateTicketAction: FlowableUseCase<UpdateProfileAction.UpdateProfileArgs, Ticket>,
    private val uriHelper: UriHelper,
    private val timeHelper: ConsultTimeHelper,
    private val downloadConclusionAction: FlowableUseCase<DownloadFileUseCase.DownloadFileArgs, DownloadTarget>,
    private val conclusionNameHelper: ConclusionNameHelper,
    private val getFilesNumberCanBeAttachedAction: FlowableUseCase<RemainingFileSlotsUseCase.RemainingFileSlotsArgs, Int>,
    @JvmField val removeFileAction: FlowableUseCase<RemoveTicketArgs, Ticket>,
    private val reSignUpTicketAction: FlowableUseCase<TransferTicketUseCase.TransferTicketArgs, StatusKind>,
    private val createTicketAction: FlowableUseCase<CreateTicketUseCase.CreateTicketArgs, StatusKind>,
    private val getTicketAction: SingleUseCase<StartTicketSessionUseCase.StartTicketSessionArgs, Ticket>,
    private val serviceRouter: DownloadLauncher,
    private val log: ErrorLogger,
) : LogoutPresenter<ConsultView, MiroTecPresenter.MiroTecState, MiroTecPresenter.MiroTecArgs>(state, args, globalRouter), MiroTecContract {

    /**
     * Kept apart from disposables so updateFilesLimit can cancel the previous count request before
     * starting another. It is also added to disposables, so disposables.clear ends it too.
     */
    private var fileCountDisposable: Disposable? = null
    /**
     * Holds the live ticket stream so subscribeTicket can dispose it before resubscribing, which
     * keeps at most one such stream running.
     */
    private var ticketDisposable: Disposable? = null

    /**
     * Set by bindUi and cleared at the end of start's first run. A newly bound view therefore gets
     * one full render from state, while later start calls only resubscribe.
     */
    private var firstStart = true

    init {
        // The mode decides the draft. Failed has only a ticket id and no draft. Accepted and
        // Rejected carry a ticket plus date and slot, which are turned into a draft. Any other
        // ConsultState throws UnexpectedStateException here, so the presenter cannot be built with
        // it.
        this.state = state ?: MiroTecState(
                ticketId = when (val target = args.miroTecTarget) {
                    is ConsultState.Failed -> target.ticketId
                    is ConsultState.Accepted -> target.ticket.id
                    is ConsultState.Rejected -> target.ticket.id
                    else -> throw UnexpectedStateException("Undefined target")
                },
                draft = when (val target = args.miroTecTarget) {
                    is ConsultState.Failed -> null
                    is ConsultState.Accepted -> createTicketInfo(target.ticket, target.date, target.slotId)
                    is ConsultState.Rejected -> createTicketInfo(target.ticket, target.date, target.slotId)
                    else -> throw UnexpectedStateException("Undefined target")
                }
        ).also { newState ->
            when (val target = args.miroTecTarget) {
                is ConsultState.Accepted -> {
                    // Accepted already carries its ticket, so it is stored and marked loaded.
                    // subscribeTicket's filter then drops an identical first emission, and start
                    // skips the refreshing spinner. In Failed mode the ticket stays unset until
                    // subscribeTicket delivers one, and reading state.ticket before that throws.
                    newState.ticket = target.ticket
                    newState.isTicketLoaded = true
                    // ConnectionType and ConsultMode map one to one. The same mapping is repeated
                    // wherever a ticket's type is copied into UI state.
                    newState.uiConnectionType = when (newState.ticket.connectionType) {
                        ConnectionType.VIDEO -> ConsultMode.VIDEO
                        ConnectionType.AUDIO -> ConsultMode.AUDIO
                        ConnectionType.CHAT -> ConsultMode.CHAT
                    }
                }
                is ConsultState.Rejected -> {
                    // Rejected starts the same way as Accepted: its ticket comes from the
                    // arguments and counts as loaded.
                    newState.ticket = target.ticket
                    newState.isTicketLoaded = true
                    newState.uiConnectionType = when (newState.ticket.connectionType) {
                        ConnectionType.VIDEO -> ConsultMode.VIDEO
                        ConnectionType.AUDIO -> ConsultMode.AUDIO
                        ConnectionType.CHAT -> ConsultMode.CHAT
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Runs from doFinally after each server change, on success and on failure alike, to undo the
     * locked state set before the call. Without a draft, the file list is redrawn only for NEW and
     * PENDING tickets; other statuses keep the read-only list drawn by showTicketByStatus. With a
     * draft, showUriFiles redraws it, and it draws only in Accepted mode.
     */
    private fun onTicketUpdated() {
        state.isFilesDisabled = false
        val ticket = state.ticket
        val ticketInfo = state.draft

        // Counts files from state.ticket, which subscribeTicket may have replaced while the call
        // was running.
        updateFilesLimit(ticket, ticketInfo)

        requireUi().setLoading(false)
        if (ticketInfo == null) {
            when (ticket.status) {
                TicketStatus.NEW, TicketStatus.PENDING -> {
                    showFiles(ticket)
                }
                else -> Unit
            }
        } else {
            showUriFiles(state.ticket, ticketInfo)
        }
    }

    /**
     * Used after a failed change to put the screen back to the last known ticket or draft. Draft
     * screens render from the draft's own values, and server-backed screens render by ticket
     * status.
     */
    private fun getTicketState() {
        val state = state
        if (state.draft != null) {
            // draft is a val, so the null check above still holds for these non-null assertions.
            showTicketInfo(state.ticket, state.draft!!)
            showTicketInfoFull(state.ticket, state.draft!!)
        } else {
            showTicketDetails(state.ticket)
            showTicketByStatus(state.ticket)
        }
    }

    /**
     * Navigates to a ticket item target built from the current ticket.
     */
    override fun onCancelClicked() {
        log.d("MiroTecPresenter", "[by user] onSignUpAgainClick")
        globalRouter.navigateTo(DoctorsPageTarget.TicketItemTarget(state.ticket))
    }

    /**
     * Finds the day in the doctor's timeSlots whose date equals the given Date exactly, then the
     * slot with the given externalId, and copies that slot's time and duration into a new draft.
     * Example: a day holds slots with externalId 3 and 7 and slotExternalId is 7, so slot 7's time
     * is used. A null timeSlots, a missing day or a missing slot throws IllegalStateException,
     * which fails construction when this is called from init.
     */
    fun createTicketInfo(ticket: Ticket, date: Date, slotExternalId: Int): ConsultDraft {
        val timeSlots = ticket.doctor.timeSlots
        return timeSlots?.firstOrNull { it.date == date }?.slots?.firstOrNull { it.externalId == slotExternalId }?.let { timeSlot ->
            ConsultDraft(
                    ticketId = ticket.id,
                    slotId = slotExternalId,
                    doctorId = ticket.doctor.id,
                    statusId = ticket.doctor.user.id,
                    target = ticket.target,
                    date = date,
                    time = timeSlot.time,
                    duration = timeSlot.duration,
                    uiConnectionType = when (ticket.connectionType) {
                        // The draft gets its own copy of the connection mode, which then changes
                        // apart from state.uiConnectionType.
                        ConnectionType.VIDEO -> ConsultMode.VIDEO
                        ConnectionType.AUDIO -> ConsultMode.AUDIO
                        ConnectionType.CHAT -> ConsultMode.CHAT
                    },
                    message = ticket.patientMessage
            )
        } ?: throw IllegalStateException("Cannot find time for consultation")
    }

    /**
     * Stores the text only in the draft and sends nothing; onRefresh trims it when submitting.
     * With no draft the call has no effect.
     */
    override fun onReasonEntered(comment: String) = state.run {
        draft?.message = comment
    }

    override fun onCallDoctor() {
        // Opens the patient profile for the current ticket id.
        globalRouter.openPatientProfile(state.ticket.id)
    }

    /**
     * Server files minus those queued for deletion in the draft. Example: files with ids 1, 2 and
     * 3 and filesIdToDelete {2} leave files 1 and 3.
     */
    fun getFilteredFiles(ticket: Ticket, ticketInfo: ConsultDraft): List<PatientFile> = ticket.patientFiles.filter { patientFile -> patientFile.id !in ticketInfo.filesIdToDelete }

    /**
     * Without a draft, a server update is sent only when the chosen mode differs from
     * state.uiConnectionType. That field is refreshed later by subscribeTicket when the updated
     * ticket arrives, not by this method. With a draft, the mode changes locally and the header is
     * redrawn at once.
     */
    override fun onConnectionTypeChanged(uiConnectionType: ConsultMode) {
        log.d("MiroTecPresenter", "[by user] onDownloadConclusionClick")
        state.run {
            val ticketInfo = draft
            if (ticketInfo == null) {
                if (this.uiConnectionType != uiConnectionType) {
                    log.d("MiroTecPresenter", "[by user] updateTicket")
                    // Maps the UI mode back to the server's ConnectionType.
                    updateTicket(UpdateTicketArgs(ticket.id, connectionType = when (uiConnectionType) {
                        ConsultMode.VIDEO -> ConnectionType.VIDEO
                        ConsultMode.AUDIO -> ConnectionType.AUDIO
                        ConsultMode.CHAT -> ConnectionType.CHAT
                    })) {
                        // Runs only on success, so a failed update leaves the details section as
                        // it was.
                        onDetailsRequested()
                        Log.e("setConnectionType", "setConnectionType: ")
                    }
                }
            } else {
                log.d("MiroTecPresenter", "[by user] ticketInfo.uiConnectionType = uiConnectionType")
                // Draft changes stay local until onRefresh sends them in the request.
                ticketInfo.uiConnectionType = uiConnectionType
                onDetailsRequested()
                showTicketInfo(ticket, ticketInfo)
            }
        }
    }

    /**
     * Fetches the list of consultation targets and caches it in state.targets, so later renders
     * reuse it instead of fetching again. The draft's target is preselected when there is a draft,
     * otherwise the ticket's target, which must already be set.
     */
    fun loadConsultTargets(ticketInfo: ConsultDraft?) {
        getConsultTargetsAction.execute(FlowableArgs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ targets ->
                    state.targets = targets
                    requireUi().showReasons(
                            targets,
                            (ticketInfo?.target ?: state.ticket.target).id
                    )
                }, {
                    Log.e(this::class.simpleName, it.message, it)
                    // Clears every subscription, including the ticket stream and the file count
                    // request. onRetryLoad or onBackPressed must resubscribe to recover.
                    disposables.clear()
                    // Shows only one load error until a retry resets the flag, so several failing
                    // streams do not stack dialogs.
                    if (!state.isErrorShown) {
                        state.isErrorShown = true
                        requireUi().showError(it)
                    }
                }).addTo(disposables)
    }

    /**
     * Editable when the status is NEW or PENDING, or whenever a draft exists, whatever the status.
     * Without an argument it checks state.ticket.
     */
    fun isTicketEditable(ticket: Ticket? = null): Boolean = (ticket ?: state.ticket).status.let { status ->
        status == TicketStatus.NEW || status == TicketStatus.PENDING || state.draft != null
    }

    /**
     * Resets the error latch, resubscribes and always reloads the targets, even when they are
     * cached.
     */
    override fun onBackPressed() {
        state.isErrorShown = false
        subscribeTicket(state.ticketId)
        loadConsultTargets(state.draft)
    }

    /**
     * Failed opens call details in edit mode, while Accepted and Rejected open the chat. Any other
     * target does nothing.
     */
    override fun onReloadReasons() {
        log.d("MiroTecPresenter", "[by user] onCancelConsultClick")
        when {
            arguments.miroTecTarget is ConsultState.Failed -> globalRouter.openCallDetails(ticket = state.ticket, edit = true)
            arguments.miroTecTarget is ConsultState.Accepted || arguments.miroTecTarget is ConsultState.Rejected -> globalRouter.openChat(fromNotification = false)
        }
    }

    /**
     * Like onBackPressed, but reloads the targets only when none are cached.
     */
    override fun onRetryLoad() {
        state.isErrorShown = false
        subscribeTicket(state.ticketId)
        if (state.targets == null) {
            loadConsultTargets(state.draft)
        }
    }

    /**
     * Downloads the conclusion file for the ticket under the name from conclusionNameHelper.
     * Failures are only logged, and the screen shows nothing for them.
     */
    override fun onRetryCancel() {
        log.d("MiroTecPresenter", "[by user] onDownloadConclusionClick")
        val downloadFileAction = downloadConclusionAction.execute(DownloadFileUseCase.DownloadFileArgs(state.ticket.id, ChatMode.CONCLUSION, conclusionNameHelper.getName(state.ticket)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ downloadTarget ->
                    if (downloadTarget is DownloadTarget.DownloadTargetLocal) {
                        // A local result is already on the device, so its uri goes straight to the
                        // router.
                        globalRouter.setLocal(downloadTarget.uri)
                    } else if (downloadTarget is DownloadTarget.DownloadTargetRemote) {
                        // A remote result is handed to DownloadLauncher with its name and remote
                        // path.
                        serviceRouter.startDownload(downloadTarget.name, downloadTarget.remotePath, ChatMode.CONCLUSION)
                    }
                    log.d("MiroTecPresenter", "downloadFileAction ok")
                }, {
                    log.e("MiroTecPresenter", "downloadFileAction failed", it)
                })
        downloadFileAction.addTo(disposables)
    }

    /**
     * The filter turns the Single into a Maybe. Once a ticket is loaded, an emission equal to
     * state.ticket by Ticket's equals is dropped, so an unchanged refresh does not redraw. The
     * first delivered ticket stops the refreshing spinner and marks the state as loaded.
     */
    fun subscribeTicket(ticketId: Int) {
        ticketDisposable?.dispose()
        // The subscription goes into both ticketDisposable and disposables, so either the next
        // resubscribe or disposables.clear stops it.
        ticketDisposable = getTicketAction.execute(StartTicketSessionUseCase.StartTicketSessionArgs(ticketId))
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    if (state.isTicketLoaded) {
                        it != state.ticket
                    } else {
                        true
                    }
                }
                .subscribe({ ticket ->
                    if (!state.isTicketLoaded) {
                        requireUi().setRefreshing(false)
                        state.isTicketLoaded = true
                    }
                    // The ticket is replaced first, because the mode mapping and every render
                    // below read from it.
                    state.ticket = ticket

                    state.uiConnectionType = when (ticket.connectionType) {
                        ConnectionType.VIDEO -> ConsultMode.VIDEO
                        ConnectionType.AUDIO -> ConsultMode.AUDIO
                        ConnectionType.CHAT -> ConsultMode.CHAT
                    }
                    // Failed redraws the whole status-based screen. Accepted syncs the draft with
                    // the server and redraws from the draft. Rejected only stores the ticket and
                    // leaves the screen as it was.
                    when (arguments.miroTecTarget) {
                        is ConsultState.Failed -> {
                            showTicketDetails(ticket)
                            showTicketByStatus(ticket)
                        }
                        is ConsultState.Accepted -> {
                            val ticketInfo = state.draft
                            ticketInfo?.run {
                                // Refreshed so that onRefresh sends the doctor and user ids the
                                // server currently has.
                                doctorId = ticket.doctor.id
                                statusId = ticket.doctor.user.id
                                // drop ids of files that are no longer attached to the ticket
                                filesIdToDelete.removeAll { id -> ticket.patientFiles.none { file -> file.id == id } }
                            }
                            // The screen is drawn from the draft, not the server ticket, so unsent
                            // local edits stay visible.
                            ticketInfo?.run {
                                showTicketInfo(ticket, this)
                                showTicketInfoFull(ticket, this)
                            }
                        }
                        is ConsultState.Rejected -> Unit
                    }
                }, {
                    // Handled the same way as a target load error: every subscription is cleared
                    // and the error is shown once.
                    Log.e(this::class.simpleName, it.message, it)
                    disposables.clear()
                    if (!state.isErrorShown) {
                        state.isErrorShown = true
                        requireUi().showError(it)
                    }
                })
                .also { it.addTo(disposables) }
    }

    /**
     * Asks how many more files may be attached, given the current count. Without a draft the count
     * is the server's files. Rejected counts only newly picked uris, Failed counts server files,
     * and Accepted counts kept server files plus new uris. Example: 3 server files, 1 queued for
     * deletion and 2 new uris give 2 + 2 = 4. Attaching stays available while the reply is above
     * 0.
     */
    fun updateFilesLimit(ticket: Ticket, ticketInfo: ConsultDraft?) {
        // Cancels an earlier request so a slow old reply cannot overwrite a newer count.
        fileCountDisposable?.dispose()
        if (isTicketEditable(ticket)) {
            fileCountDisposable = getFilesNumberCanBeAttachedAction.execute(RemainingFileSlotsArgs(
                    currentFileCount = ticketInfo?.run {
                        when (arguments.miroTecTarget) {
                            is ConsultState.Rejected -> urisMap.count()
                            is ConsultState.Failed -> ticket.patientFiles.count()
                            is ConsultState.Accepted -> getFilteredFiles(ticket, ticketInfo).count() + urisMap.count()
                            else -> throw UnexpectedStateException("Undefined target")
                        }
                    } ?: ticket.patientFiles.count()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onSuccess = { requireUi().setFilesVisible(isTicketEditable(ticket), it > 0) }
                    )
                    .also { it.addTo(disposables) }
        } else {
            // A ticket that cannot be edited hides the file controls without asking for a count.
            requireUi().setFilesVisible(false, null)
        }
    }

    /**
     * Renders the header from the server ticket: its start date and that date formatted by
     * timeHelper. It reads state.uiConnectionType, which must already be set.
     */
    fun showTicketDetails(ticket: Ticket) {
        requireUi().run {
            showDoctorInfo(
                    ticket.doctor,
                    ticket.dateStart,
                    timeHelper.formatTime(ticket.dateStart),
                    state.uiConnectionType,
                    ticket.target.name
            )
        }
    }

    /**
     * Files become closable again only after onTicketUpdated clears isFilesDisabled.
     */
    fun showFiles(ticket: Ticket) {
        requireUi().showFiles(ticket.patientFiles.map {
            FileEntry(
                    name = it.name,
                    isClosable = !state.isFilesDisabled
            )
        })
    }

    /**
     * Renders the header from the draft's date, time string, mode and target, not from the server
     * ticket.
     */
    fun showTicketInfo(ticket: Ticket, ticketInfo: ConsultDraft) {
        requireUi().showDoctorInfo(
                ticket.doctor,
                ticketInfo.date,
                ticketInfo.time,
                ticketInfo.uiConnectionType,
                ticketInfo.target.name
        )
    }

    /**
     * Draws only in Accepted mode, listing kept server files first and then the newly picked uris.
     * In other modes it draws nothing.
     */
    fun showUriFiles(ticket: Ticket, ticketInfo: ConsultDraft) {
        if (arguments.miroTecTarget is ConsultState.Accepted) {
            requireUi().showFiles(
                    getFilteredFiles(ticket, ticketInfo).map {
                        FileEntry(
                                name = it.name,
                                isClosable = !state.isFilesDisabled
                        )
                    }.plus(
                            ticketInfo.urisMap.map {
                                // urisMap maps a display name to a uri string. The string is
                                // parsed back so uriHelper can give the name shown.
                                FileEntry(
                                        name = uriHelper.getName(Uri.parse(it.value)),
                                        isClosable = !state.isFilesDisabled
                                )
                            }
                    ))
        }
    }

    /**
     * Renders the whole draft screen. The file limit is skipped while a change is in flight,
     * because onTicketUpdated recomputes it. Targets come from the cache, or are loaded unless an
     * error is already shown.
     */
    fun showTicketInfoFull(ticket: Ticket, ticketInfo: ConsultDraft) {
        if (!state.isFilesDisabled) updateFilesLimit(ticket, ticketInfo)
        state.run {
            if (targets != null) {
                requireUi().showReasons(targets!!, ticketInfo.target.id)
            } else if (!isErrorShown) {
                loadConsultTargets(ticketInfo)
            }
        }
        showUriFiles(ticket, ticketInfo)
        requireUi().showProgress(true)
        requireUi().showConnectionType(state.isDetailsVisible, ticketInfo.uiConnectionType)
        requireUi().setFilesExpanded(state.isFilesVisible)
        requireUi().showMessage(ticketInfo.message)
    }

    /**
     * The branches follow the ordinal, so reordering TicketStatus changes which branch runs.
     * Ordinals 0 and 1 get an editable screen. Ordinals 2, 3 and 7 are read-only, and 2 and 3
     * differ only in a highlighted status block. Ordinals 4 to 6 add the conclusion and rating.
     * Any ordinal above 7 leaves the screen as it was.
     */
    fun showTicketByStatus(ticket: Ticket) {
        // Passes null as the draft, so the limit counts only the server's files.
        if (!state.isFilesDisabled) updateFilesLimit(ticket, null)
        // statuses by declaration order: 0 NEW, 1 PENDING, AFTER is one of 4..6
        when (ticket.status.ordinal) {
            // The only branch that enables attaching and shows the comment as editable, following
            // state.isCommentEditing.
            0, 1 -> {
                state.run {
                    if (targets != null) {
                        requireUi().showReasons(targets!!, ticket.target.id)
                    } else if (!isErrorShown) {
                        loadConsultTargets(null)
                    }
                }
                showFiles(ticket)
                requireUi().showResultState(false)
                requireUi().showCancelledState(false)
                requireUi().showProgress(true)
                requireUi().setAttachEnabled(true)
                requireUi().showConnectionType(state.isDetailsVisible, state.uiConnectionType)
                requireUi().setFilesExpanded(state.isFilesVisible)
                requireUi().showStatusBlock(true, isClosed = false)
                requireUi().showRating(ticket.rating)
                requireUi().setRatingEditable(false)
                requireUi().showDocuments(true)
                requireUi().showComment(true, state.isCommentEditing, ticket.patientMessage)
            }
            // Read-only: files cannot be closed, and an empty list is swapped for the no-files
            // placeholder.
            2 -> {
                if (ticket.patientFiles.isEmpty()) {
                    requireUi().hideFiles()
                    requireUi().showNoFiles()
                } else {
                    requireUi().showFiles(ticket.patientFiles.map { FileEntry(name = it.name, isClosable = false) })
                }
                requireUi().showResultState(false)
                requireUi().showCancelledState(false)
                requireUi().showProgress(false)
                requireUi().setAttachEnabled(false)
                requireUi().showDetails(false)
                requireUi().setFilesExpanded(false)
                requireUi().showStatusBlock(true, isClosed = true)
                requireUi().showRating(ticket.rating)
                requireUi().setRatingEditable(false)
                requireUi().showDocuments(true)
                requireUi().showComment(false, false, ticket.patientMessage)
            }
            // Same as ordinal 2, except the status block is highlighted.
            3 -> {
                if (ticket.patientFiles.isEmpty()) {
                    requireUi().hideFiles()
                    requireUi().showNoFiles()
                } else {
                    requireUi().showFiles(ticket.patientFiles.map { FileEntry(name = it.name, isClosable = false) })
                }
                requireUi().showResultState(false)
                requireUi().showCancelledState(false)
                requireUi().showProgress(false)
                requireUi().setAttachEnabled(false)
                requireUi().showDetails(false)
                requireUi().setFilesExpanded(false)
                requireUi().showStatusBlock(true, isHighlighted = true, isClosed = true)
                requireUi().showRating(ticket.rating)
                requireUi().setRatingEditable(false)
                requireUi().showDocuments(true)
                requireUi().showComment(false, false, ticket.patientMessage)
            }
            // Shows the conclusion block, with a download entry named only when the ticket has a
            // conclusion.
            4, 5, 6 -> {
                if (ticket.patientFiles.isEmpty()) {
                    requireUi().hideFiles()
                    requireUi().showNoFiles()
                } else {
                    requireUi().showFiles(ticket.patientFiles.map { FileEntry(name = it.name, isClosable = false) })
                }
                requireUi().showConclusionState(true, ticket.hasConclusion)
                requireUi().showCancelledState(false)
                requireUi().showProgress(false)
                requireUi().setAttachEnabled(false)
                requireUi().showDetails(false)
                requireUi().setFilesExpanded(false)
                // AFTER shows a fixed rating, and the other two ordinals in this range let the
                // user set one.
                if (ticket.status == TicketStatus.AFTER) {
                    requireUi().showStatusBlock(true, isFinished = true, isClosed = true)
                    requireUi().showRating(ticket.rating)
                    requireUi().setRatingEditable(false)
                } else {
                    requireUi().showStatusBlock(false, isFinished = true, isClosed = false)
                    requireUi().setRatingEditable(true)
                    requireUi().showEditableRating(ticket.rating)
                }
                // A null name is passed when the ticket has no conclusion.
                requireUi().showConclusionFile(true, true, if (ticket.hasConclusion) conclusionNameHelper.getName(ticket) else null)
                requireUi().showComment(false, false, ticket.patientMessage)
            }
            // Shows the cancellation info for the ticket and hides the status block and documents.
            7 -> {
                if (ticket.patientFiles.isEmpty()) {
                    requireUi().hideFiles()
                    requireUi().showNoFiles()
                } else {
                    requireUi().showFiles(ticket.patientFiles.map { FileEntry(name = it.name, isClosable = false) })
                }
                requireUi().showResultState(false)
                requireUi().showCancelledInfo(true, ticket)
                requireUi().showProgress(false)
                requireUi().setAttachEnabled(false)
                requireUi().showDetails(false)
                requireUi().setFilesExpanded(false)
                requireUi().showStatusBlock(false)
                requireUi().setRatingEditable(false)
                requireUi().showDocuments(false)
                requireUi().showComment(false, false, ticket.patientMessage)
            }
            else -> Unit
        }
    }

    /**
     * Locks submit and files and shows loading before the call. doFinally unlocks through
     * onTicketUpdated whether the call succeeds, fails or is disposed. The returned ticket goes
     * only to onUpdated; state.ticket is refreshed through subscribeTicket. On failure the last
     * known state is redrawn, and the error is shown unless a load error is already up.
     */
    fun updateTicket(args: UpdateProfileAction.UpdateProfileArgs, onUpdated: ((Ticket) -> Unit)?) {
        requireUi().setSubmitEnabled(false)
        requireUi().setLoading(true)
        state.isFilesDisabled = true

        // doFinally comes after observeOn, so onTicketUpdated runs on the main thread after the
        // success or error callback.
        updateTicketAction.execute(args)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { onTicketUpdated() }
                .subscribe({
                    log.d("MiroTecPresenter", "updateTicket ${args.transferTicket} ok")
                    onUpdated?.invoke(it)
                }, {
                    log.e("MiroTecPresenter", "updateTicket ${args.transferTicket} failed", it)
                    getTicketState()
                    if (!state.isErrorShown) {
                        requireUi().showUnknownError(it)
                    }
                })
                .addTo(disposables)
    }

    /**
     * Flips the files section each time it is called, so two calls in a row restore it.
     * onSetTargetId also calls it after a target change.
     */
    override fun onViewAttached() {
        state.isFilesVisible = !state.isFilesVisible
        requireUi().setFilesExpanded(state.isFilesVisible)
    }

    /**
     * Submits the draft, and throws if there is none. Failed mode has no draft and also reaches
     * the throwing branch below. The order matters: the UI is locked first, and onTicketUpdated
     * unlocks it when the chain ends.
     */
    override fun onRefresh() {
        val ticketInfo = state.draft ?: throw UnexpectedStateException("There is no required ticketInfo args")
        requireUi().setSubmitEnabled(false)
        requireUi().setReasonsVisible(false)
        requireUi().setLoading(true)
        state.isFilesDisabled = true

        log.d("MiroTecPresenter", "[by user] onSignUpClick ${arguments.miroTecTarget}")
        val signupObservable = when (arguments.miroTecTarget) {
            is ConsultState.Accepted -> {
                // Each queued file removal must complete before the transfer is sent, and a failed
                // removal errors the chain so no transfer happens. An empty queue goes straight to
                // the transfer.
                ticketInfo.filesIdToDelete
                        .toList()
                        .toObservable()
                        .flatMapCompletable { fileId -> removeFileAction.execute(RemoveTicketArgs(state.ticket.id, fileId)).ignoreElement() }
                        .andThen(reSignUpTicketAction.execute(TransferTicketUseCase.TransferTicketArgs(ConsultRequest(
                                ticketInfo.ticketId,
                                ticketInfo.slotId.toString(),
                                ticketInfo.doctorId,
                                ticketInfo.statusId,
                                ticketInfo.target.id,
                                timeHelper.combineDateAndTime(ticketInfo.date, timeHelper.parseTime(ticketInfo.time)),
                                ticketInfo.duration,
                                when (ticketInfo.uiConnectionType) {
                                    ConsultMode.VIDEO -> ConnectionType.VIDEO
                                    ConsultMode.AUDIO -> ConnectionType.AUDIO
                                    ConsultMode.CHAT -> ConnectionType.CHAT
                                },
                                ticketInfo.message.trim(),
                                ticketInfo.urisMap.map { WebLink(it.key, it.value) }
                        ))))
            }
            is ConsultState.Rejected -> createTicketAction.execute(CreateTicketUseCase.CreateTicketArgs(CreateConsultRequest(
                    ticketInfo.slotId.toString(),
                    ticketInfo.doctorId,
                    ticketInfo.statusId,
                    ticketInfo.target.id,
                    timeHelper.combineDateAndTime(ticketInfo.date, timeHelper.parseTime(ticketInfo.time)),
                    ticketInfo.duration,
                    when (ticketInfo.uiConnectionType) {
                        ConsultMode.VIDEO -> ConnectionType.VIDEO
                        ConsultMode.AUDIO -> ConnectionType.AUDIO
                        ConsultMode.CHAT -> ConnectionType.CHAT
                    },
                    ticketInfo.message.trim(),
                    ticketInfo.urisMap.map { WebLink(it.key, it.value) }
            )))
            else -> throw UnexpectedStateException("Undefined target")
        }
        // The reasons are shown again after termination. onTicketUpdated then unlocks the files
        // and redraws them, on success and on failure.
        signupObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { requireUi().setReasonsVisible(true) }
                .doFinally { onTicketUpdated() }
                .subscribe({ ticketState ->
                    if (ticketState is StatusKind.Online) {
                        log.d("MiroTecPresenter", "onSignUpClick success")
                        requireUi().setReasonsVisible(true)
                        globalRouter.openConsultation(
                                state.ticket.doctor,
                                ticketInfo.date,
                                ticketInfo.time,
                                ticketInfo.uiConnectionType,
                                ticketInfo.target.name
                        )
                    } else {
                        log.d("MiroTecPresenter", "onSignUpClick failed ${
                            when (ticketState) {
                                is StatusKind.Online -> "Success"
                                is StatusKind.Away -> "AlreadyHasTicket"
                                is StatusKind.Busy -> "OneTicketForOneDoctor"
                                is StatusKind.Offline -> "TimeNotAvailable"
                                else -> ticketState.toString()
                            }
                        }")
                        // Maps each refused status to a SignUpResult. A status with no mapping
                        // throws inside the success callback.
                        val error = when (ticketState) {
                            is StatusKind.Offline -> SignUpResult.Idle.INSTANCE
                            is StatusKind.Busy -> SignUpResult.Loading.INSTANCE
                            is StatusKind.Away -> SignUpResult.Ready.INSTANCE
                            else -> throw UnexpectedStateException("Cannot detect ticket error status")
                        }
                        // Saved so that start can show the result again after the view is rebound.
                        state.error = error
                        requireUi().showSignUpResult(error)
                    }
                }, { error ->
                    log.e("MiroTecPresenter", "onSignUpClick error", error)
                    Log.e(ticketInfo::class.simpleName, error.message, error)
                    // isErrorShown is set only by load errors, so a sign-up error is hidden while
                    // a load error is up.
                    if (!state.isErrorShown) {
                        requireUi().showSignUpError(error)
                    }
                })
                .addTo(disposables)
    }

    /**
     * Sends the trimmed comment even when it matches the stored one. Only on success does
     * onMessageChangedDone leave editing mode.
     */
    override fun onMessageChanged(comment: String) {
        val trimmedComment = comment.trim()
        log.d("MiroTecPresenter", "[by user] onSaveCommentClick updateTicket")
        updateTicket(UpdateTicketArgs(ticketId = state.ticket.id, patientComment = trimmedComment)) {
            Log.e("onEditCommentClick", "onEditCommentClick: ")
            onMessageChangedDone()
        }
    }

    /**
     * Flips editing mode and redraws the comment with the server's current message. It is editable
     * only when isTicketEditable allows.
     */
    override fun onMessageChangedDone() {
        state.isCommentEditing = !state.isCommentEditing
        requireUi().showComment(isTicketEditable(), state.isCommentEditing, state.ticket.patientMessage)
    }

    /**
     * Only a Valid file is attached, and each other validation result shows its own section event.
     * In Failed mode the file is uploaded at once as a WebLink of name and uri string. In other
     * modes it is added to the draft, keyed by display name, and sent on submit.
     */
    override fun onFileAttached(uri: Uri) {
        log.d("MiroTecPresenter", "[by user] onGotAttachFileUri")
        val fileType = uriHelper.validate(uri)
        when (fileType) {
            is FileValidation.Valid -> {
                log.d("MiroTecPresenter", "onGotAttachFileUri FileValidation.Valid")
                val name = uriHelper.getName(uri)
                val ticketInfo = state.draft
                if (arguments.miroTecTarget is ConsultState.Failed) {
                    // Matching is by display name, and a duplicate returns silently without
                    // showing the section event.
                    if (state.ticket.patientFiles.find { it.name == name } != null) return
                    log.d("MiroTecPresenter", "onGotAttachFileUri updateTicket")
                    updateTicket(UpdateTicketArgs(ticketId = state.ticket.id, webLink = WebLink(name, uri.toString())), null)
                } else {
                    // Outside Failed mode a draft is required, and init creates one for Accepted
                    // and Rejected.
                    if (ticketInfo == null) throw UnexpectedStateException("ticketInfo must not be null")
                    log.d("MiroTecPresenter", "onGotAttachFileUri update ticketInfo")

                    when (arguments.miroTecTarget) {
                        is ConsultState.Accepted -> {
                            // A server file queued for deletion is left out of the check, so a
                            // file with its name can be picked again as a new uri.
                            if (ticketInfo.urisMap.containsKey(name) || getFilteredFiles(state.ticket, ticketInfo).any { it.name == name }) return
                        }
                        is ConsultState.Rejected -> {
                            // A new ticket has no server files, so only earlier picks are checked.
                            if (ticketInfo.urisMap.containsKey(name)) return
                        }
                        else -> Unit
                    }

                    // Keyed by name, so a second file with the same name never gets here; the
                    // returns above stop it before it could overwrite.
                    ticketInfo.urisMap[name] = uri.toString()
                    updateFilesLimit(state.ticket, ticketInfo)
                    requireUi().showFilesLimit(name, isTicketEditable())
                }
                // Reached only when the file was attached or sent, not on a duplicate.
                requireUi().showSection(SectionEvent.Closed.instance)
            }
            is FileValidation.Large -> {
                log.d("MiroTecPresenter", "onGotAttachFileUri FileValidation.Large")
                requireUi().showSection(SectionEvent.Opened.instance)
            }
            is FileValidation.WrongFileFormat -> {
                log.d("MiroTecPresenter", "onGotAttachFileUri FileValidation.WrongFileFormat")
                requireUi().showSection(SectionEvent.Hidden.instance)
            }
            is FileValidation.Empty -> {
                log.d("MiroTecPresenter", "onGotAttachFileUri FileValidation.Empty")
                requireUi().showSection(SectionEvent.Closed.instance)
            }
        }
    }

    /**
     * Resets firstStart so that the next start fully renders the newly bound view from saved
     * state.
     */
    override fun bindUi(ui: ConsultView) {
        firstStart = true
        super.bindUi(ui)
    }

    /**
     * On the first start after a bind, a draft screen is rendered from the draft, a loaded ticket
     * by its status, and otherwise a spinner waits for subscribeTicket. Every start then
     * resubscribes for Failed and Accepted. Rejected never subscribes here, so its ticket stays
     * the one from the arguments.
     */
    override fun start() {
        if (firstStart) {
            state.run {
                val ticketInfo = draft
                if (ticketInfo != null) {
                    requireUi().setRefreshing(false)
                    requireUi().showEmptyState()
                    showTicketInfo(ticket, ticketInfo)
                    showTicketInfoFull(ticket, ticketInfo)
                    // Restores a saved sign-up result with the reasons hidden.
                    error?.let { error ->
                        requireUi().showSignUpResult(error)
                        requireUi().setReasonsVisible(false)
                    }
                } else if (isTicketLoaded) {
                    requireUi().setRefreshing(false)
                    requireUi().hideKeyboard()
                    showTicketDetails(ticket)
                    showTicketByStatus(ticket)
                } else {
                    requireUi().setRefreshing(true)
                }
            }
            firstStart = false
        }
        arguments.run {
            if (
                    miroTecTarget is ConsultState.Failed ||
                    miroTecTarget is ConsultState.Accepted
            ) {
                subscribeTicket(state.ticketId)
            }
        }
    }

    /**
     * Without a draft, the new target is sent only when it differs from the current one, and the
     * files section is flipped on success. With a draft, the target must be in the cached list:
     * null targets throw UnexpectedStateException, and an unknown id makes first throw
     * NoSuchElementException.
     */
    override fun onSetTargetId(targetId: Int) {
        log.d("MiroTecPresenter", "[by user] setTargetId $targetId")
        val ticketInfo = state.draft
        if (ticketInfo == null) {
            if (state.ticket.target.id != targetId) {
                log.d("MiroTecPresenter", "setTargetId updateTicket")
                updateTicket(UpdateTicketArgs(ticketId = state.ticket.id, targetId = targetId)) {
                    onViewAttached()
                }
            }
        } else {
            log.d("MiroTecPresenter", "setTargetId ticketInfo")
            val target = (state.targets ?: throw UnexpectedStateException("Cannot find target")).first { it.id == targetId }
            // Only the name and id are copied into the draft; onRefresh sends the id.
            ticketInfo.target = TicketTarget(target.name, target.id)
            onViewAttached()
            showTicketInfo(state.ticket, ticketInfo)
        }
    }

    /**
     * Navigates to the doctor page for the ticket's doctor.
     */
    override fun onDoctorClicked() {
        globalRouter.navigateTo(DoctorsPageTarget.DoctorTarget(state.ticket.doctor))
    }

    /**
     * Without a draft, the server file with this name is removed at once. first throws if no file
     * has that name. With a draft, a newly picked uri is simply dropped, while a server file is
     * queued for deletion on submit.
     */
    override fun onCloseIconClicked(name: String) {
        log.d("MiroTecPresenter", "[by user] onCloseIconClick")
        val ticketInfo = state.draft
        if (ticketInfo == null) {
            requireUi().setSubmitEnabled(false)
            requireUi().setLoading(true)
            state.isFilesDisabled = true
            log.d("MiroTecPresenter", "onCloseIconClick removeFileAction")
            removeFileAction
                    .execute(RemoveTicketArgs(state.ticket.id, state.ticket.patientFiles.first { it.name == name }.id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { onTicketUpdated() }
                    .subscribe({
                        log.d("MiroTecPresenter", "onCloseIconClick removeFileAction ok")
                    }, {
                        log.e("MiroTecPresenter", "onCloseIconClick removeFileAction failed", it)
                        Log.e(this::class.simpleName, it.message, it)
                        getTicketState()
                        if (!state.isErrorShown) {
                            requireUi().showUnknownError(it)
                        }
                    })
                    .addTo(disposables)
        } else {
            if (ticketInfo.urisMap.containsKey(name)) {
                log.d("MiroTecPresenter", "onCloseIconClick ticketInfo.urisMap.remove")
                ticketInfo.urisMap.remove(name)
            } else {
                log.d("MiroTecPresenter", "onCloseIconClick ticketInfo.filesIdToDelete.add")
                // A queued id is hidden by getFilteredFiles and dropped by subscribeTicket once
                // the server no longer lists that file.
                ticketInfo.filesIdToDelete.add(state.ticket.patientFiles.first { it.name == name }.id)
            }
            // The limit is recomputed right away, because removing a file frees an attachment
            // slot.
            updateFilesLimit(state.ticket, ticketInfo)
            requireUi().showFileName(name)
        }
    }

    /**
     * Flips the details section and redraws it.
     */
    override fun onDetailsRequested() {
        state.isDetailsVisible = !state.isDetailsVisible
        requireUi().showDetails(state.isDetailsVisible)
    }

    /**
     * Forwards the reason id with the file picker request code to the router.
     */
    override fun onReasonSelected(ticketReasonId: Int) {
        globalRouter.requestPermissions(ticketReasonId, Consts.REQUEST_FILE_PICKER)
    }

    /**
     * Navigates to a ticket target built from the current ticket.
     */
    override fun onReSignUp() {
        log.d("MiroTecPresenter", "[by user] onReSignUpClick")
        globalRouter.navigateTo(DoctorsPageTarget.TicketTarget(state.ticket))
    }

    /**
     * Passed back into the constructor to survive recreation. ticketId and draft are fixed when
     * the state is built, but the draft object's fields change as the user edits. isErrorShown
     * latches load errors, and isFilesDisabled is true while a server change is running.
     */
    class MiroTecState(
            val ticketId: Int,
            val draft: ConsultDraft?,
            var isDetailsVisible: Boolean = false,
            var isFilesVisible: Boolean = false,
            var isCommentEditing: Boolean = false,
            var targets: List<ConsultTarget>? = null,
            var isErrorShown: Boolean = false,
            var error: SignUpResult? = null,
            var isFilesDisabled: Boolean = false
    ) : PresenterState {
        /**
         * Set in init for Accepted and Rejected and by subscribeTicket for Failed. Reading it
         * before then throws.
         */
        lateinit var ticket: Ticket
        /**
         * Derived from ticket.connectionType whenever the ticket is set. A draft keeps its own
         * mode.
         */
        lateinit var uiConnectionType: ConsultMode
        /**
         * Becomes true once a ticket is held, and from then on subscribeTicket drops unchanged
         * tickets.
         */
        var isTicketLoaded: Boolean = false
    }

    /**
     * The ConsultState chooses the mode; init accepts only Failed, Accepted and Rejected.
     */
    class MiroTecArgs(val miroTecTarget: ConsultState) : PresenterArgs
}
