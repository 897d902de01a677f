/*
 * Runs a consultation sign-up screen: it loads the consult targets, keeps the user's choices in a
 * mutable ViewState, and sends a Consultation through createTicketAction. start() copies the saved
 * state onto the view once, then loads targets if none are held and no load error is flagged. Each
 * change to the connection type or target goes through updateSubmitState, which rebuilds
 * ticketArgs, so onSignUpClick must only run after a target is chosen. Attached files are kept in
 * urisMap keyed by file name, and every change to it calls checkFilesLimit to refresh the attach
 * button.
 */
package app.consult.signup.ui

import android.net.Uri
import android.util.Log
import app.Consts
import io.reactivex.rxjava3.kotlin.addTo
import app.contact.status.StatusKind
import app.deeplink.Link
import app.model.AttachedFile
import app.model.ConnectionType
import app.model.ConsultTarget
import app.model.Consultation
import app.model.Doctor
import app.mvp.PresenterArgs
import app.mvp.PresenterState
import app.navigation.AppRouter
import app.state.UnexpectedStateException
import app.garvavo.profile.CreateTicketUseCase.CreateTicketArgs
import app.garvavo.profile.RemainingFileSlotsUseCase.RemainingFileSlotsArgs
import app.ui.base.LogoutPresenter
import app.ui.consult.ConsultMode
import app.ui.consult.SectionEvent
import app.usecase.FlowableUseCase.FlowableArgs
import app.usecase.FlowableUseCase
import app.time.ConsultTimeHelper
import app.util.UriHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.Serializable
import java.util.Date

/**
 * Regarding [SignUpConsultActions] contract, it performs an action comes from user, requests
 * related use case, maps use case's response to a state of the screen and delegates
 * the state to the [SignUpView].
 */
class TicketCreationPresenterImpl constructor(
    state: ViewState?,
    args: DoctorArgs,
    globalRouter: AppRouter,
    private val getConsultTargetsAction: FlowableUseCase<FlowableArgs, List<ConsultTarget>>,
    private val createTicketAction: FlowableUseCase<CreateTicketArgs, StatusKind>,
    private val timeHelper: ConsultTimeHelper,
    private val uriHelper: UriHelper,
    private val getFilesNumberCanBeAttachedAction: FlowableUseCase<RemainingFileSlotsArgs, Int>
) : LogoutPresenter<SignUpView, TicketCreationPresenterImpl.ViewState, TicketCreationPresenterImpl.DoctorArgs>(state, args, globalRouter), SignUpConsultActions {

    /**
     * Lets start() copy the state onto the view only on its first call for this presenter
     * instance; later calls go straight to the targets check.
     */
    private var needsInit = true

    /**
     * Holds the latest remaining-slots query so a new query can cancel the old one, and only the
     * newest count toggles the attach button.
     */
    private var filesCountSubscription: Disposable? = null

    init {
        // A restored state is reused, otherwise the screen starts from the defaults
        this.state = state ?: ViewState()
    }

    /**
     * Stores loaded targets in the state and shows them with no preselected item; on failure it
     * sets hasLoadError, so start() does not retry on its own until onRetryLoadTargets clears the
     * flag.
     */
    private fun loadConsultTargets() {
        getConsultTargetsAction
                .execute(FlowableArgs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ targets ->
                    state = state?.apply { this.targets = targets }
                    with(requireUi()) {
                        showDoctorList(targets, null)
                    }
                }, { fatal ->
                    Log.e(this::class.simpleName, fatal.message, fatal)
                    requireState().hasLoadError = true
                    requireUi().showErrorDialog(fatal)
                })
                .addTo(disposables)
    }

    /**
     * Sends the current number of attached files and enables attaching only when the returned
     * remaining count is above zero; for example, a result of 0 disables it.
     */
    private fun checkFilesLimit(files: Map<String, String>) {
        filesCountSubscription?.dispose()
        filesCountSubscription = getFilesNumberCanBeAttachedAction
                .execute(RemainingFileSlotsArgs(files.size))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { canAttach -> requireUi().setAttachEnabled(canAttach > 0) }
                .also { it.addTo(disposables) }
    }

    /**
     * Submit is enabled only when no errorStatus is stored and a target id is selected; in that
     * case ticketArgs is rebuilt from the current mode and id, and otherwise it keeps its old
     * value.
     */
    private fun updateSubmitState() {
        requireState().run {
            if (errorStatus == null) {
                val timeId = selectedTime
                val submitEnabled = if (timeId != null) {
                    ticketArgs = TicketArgs(uiConnectionType, timeId)
                    true
                } else {
                    false
                }
                requireUi().setSubmitEnabled(submitEnabled)
            } else {
                requireUi().setSubmitEnabled(false)
            }
        }
    }

    /**
     * Stored as typed; trimming happens only when the ticket is sent.
     */
    override fun onCommentChanged(comment: String) {
        requireState().comment = comment
    }

    /**
     * Goes through updateSubmitState so ticketArgs carries the new mode.
     */
    override fun onConnectTypeChanged(uiConnectionType: ConsultMode) {
        requireState().uiConnectionType = uiConnectionType

        updateSubmitState()
    }

    /**
     * Clears the flag before reloading, so a new failure sets it again.
     */
    override fun onRetryLoadTargets() {
        requireState().hasLoadError = false
        loadConsultTargets()
    }

    /**
     * Needs ticketArgs built by updateSubmitState and throws if no target was ever selected.
     * Attach and submit stay disabled and progress is shown while the request runs.
     */
    override fun onSignUpClick() {
        requireState().run {
            val ticketArgs = ticketArgs ?: throw UnexpectedStateException("There is no required ticket args", null, 2)

            requireUi().run {
                setAttachEnabled(false)
                setSubmitEnabled(false)
                setProgressVisible(true)
            }

            val consultTypeId = arguments.slotId.toString()
            val doctorInfo = arguments.doctor
            // Joins the screen's date with the time of day taken from the slot time string saved
            // by start().
            val consultTime = timeHelper.combine(arguments.date, timeHelper.timeOf(time))
            val consultType = when (ticketArgs.uiConnectionType) {
                ConsultMode.VIDEO -> ConnectionType.VIDEO
                ConsultMode.AUDIO -> ConnectionType.AUDIO
                ConsultMode.CHAT -> ConnectionType.CHAT
            }
            val trimmedComment = comment.trim()
            // Each map entry of file name to URI string becomes one AttachedFile, in insertion
            // order because the map is linked.
            val attachedFiles = urisMap.map { AttachedFile(it.key, it.value) }

            // doOnTerminate turns submit back on after success or error, and doFinally also runs
            // on disposal.
            createTicketAction
                    .execute(CreateTicketArgs(Consultation(
                            consultTypeId,
                            doctorInfo.id,
                            doctorInfo.mainSpecialization.id,
                            ticketArgs.timeId,
                            consultTime,
                            ticketNumber,
                            consultType,
                            trimmedComment,
                            attachedFiles
                    )))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate { requireUi().setSubmitEnabled(true) }
                    .doFinally {
                        // Restores the attach button that was disabled above, using the current
                        // file count.
                        checkFilesLimit(urisMap)
                        requireUi().setProgressVisible(false)
                    }
                    .subscribe({ status ->
                        when (status) {
                            is StatusKind.Online -> {
                                with(requireUi()) {
                                    setSubmitEnabled(true)
                                }

                                // Targets are needed to find the selected target's name by id;
                                // first throws if no target has that id.
                                val targets = targets
                                        ?: throw UnexpectedStateException("Targets must be initialized", null, 2)

                                globalRouter.scheduleConsultation(
                                        arguments.doctor,
                                        arguments.date,
                                        time,
                                        ticketArgs.uiConnectionType,
                                        targets.first { it.id == ticketArgs.timeId }.name
                                )
                            }
                            else -> {
                                // A non-Online status is stored in errorStatus, which keeps later
                                // updateSubmitState calls from enabling submit and lets start()
                                // show it again; any other status kind throws.
                                val errorResult = when (status) {
                                    is StatusKind.Offline -> SignUpResult.Idle.INSTANCE
                                    is StatusKind.Away -> SignUpResult.Loading.INSTANCE
                                    is StatusKind.Busy -> SignUpResult.Ready.INSTANCE
                                    else -> throw UnexpectedStateException("Cannot detect ticket error status", null, 2)
                                }
                                errorStatus = errorResult

                                requireUi().showState(errorResult)
                            }
                        }
                    }, {
                        // A stream error leaves errorStatus unset, so later selection changes can
                        // enable submit again.
                        Log.e(this::class.simpleName, it.message, it)
                        requireUi().showLoadError(it)
                    })
                    .addTo(disposables)
        }
    }

    override fun onAttachFile(id: Int) {
        // Only asks the router for permissions with the file-picker request code; the chosen file
        // comes back through onFileSelected.
        globalRouter.requestPermissions(id, Consts.REQUEST_FILE_PICKER)
    }

    /**
     * Maps the link kind to a section event for showDoctorInfo; only a WebLink adds a file.
     */
    override fun onFileSelected(uri: Uri) {
        requireState().run {
            val doctorSectionEvent = when (uriHelper.parseLink(uri)) {
                is Link.InternalLink -> SectionEvent.Opened.instance
                is Link.WebLink -> {
                    val fileName = uriHelper.fileName(uri)
                    // Files are keyed by name, so a second URI with the same name is ignored, and
                    // the early return also skips showDoctorInfo.
                    if (urisMap.containsKey(fileName)) return
                    urisMap[fileName] = uri.toString()
                    checkFilesLimit(urisMap)

                    with(requireUi()) {
                        showMessage(fileName)
                    }

                    SectionEvent.Closed.instance
                }

                is Link.ExternalLink -> SectionEvent.Hidden.instance
                is Link.EmptyLink -> SectionEvent.Closed.instance
            }

            requireUi().showDoctorInfo(doctorSectionEvent)
        }
    }

    override fun onTargetSelected(targetId: Int) {
        // The checked target's id is stored and sent as the ticket's target when building ticketArgs.
        requireState().selectedTime = targetId
        updateSubmitState()
    }

    /**
     * Copies the stored state onto the view, so a restored ViewState shows the same mode, targets,
     * files and error.
     */
    override fun start() {
        requireState().run {
            if (needsInit) {
                with(requireUi()) {
                    showConnectionType(uiConnectionType)
                    targets?.let { showDoctorList(it, selectedTime) }

                    val doctor = arguments.doctor
                    val date = arguments.date
                    // Throws IllegalStateException if the doctor has no slots for this date or
                    // none with the given slotId.
                    val time = checkNotNull(
                            value = doctor
                                    .timeSlots
                                    ?.firstOrNull { it.date == date }
                                    ?.slots
                                    ?.firstOrNull { it.externalId == arguments.slotId }
                    ) {
                        "Cannot find time for consultation"
                    }

                    // The slot's duration is stored as ticketNumber and sent in the Consultation.
                    requireState().ticketNumber = time.duration
                    requireState().time = time.time
                    showConsultSummary(doctor, date, checkNotNull(time.time) { "Cannot find time for consultation" })

                    // Files restored with the state are announced again by name, and the attach
                    // limit is checked again.
                    urisMap.forEach { (_, uri) -> showMessage(uriHelper.fileName(Uri.parse(uri))) }
                    checkFilesLimit(urisMap)

                    errorStatus?.run { showState(this) }
                }

                updateSubmitState()

                needsInit = false
            }

            // Loads only when nothing is loaded and the last load did not fail; after a failure it
            // waits for onRetryLoadTargets.
            if (targets == null && !hasLoadError) {
                loadConsultTargets()
            }
        }
    }

    /**
     * An unknown name leaves the map unchanged, but the slot query and the showErrorText call
     * still run.
     */
    override fun onRemoveFile(name: String) {
        with(requireState()) {
            urisMap.remove(name)
            checkFilesLimit(urisMap)

            with(requireUi()) {
                showErrorText(name)
            }
        }
    }

    /**
     * Mutable screen state reused across start() calls; selectedTime holds the chosen target id,
     * and urisMap is a read-only reference to a map that is changed in place.
     */
    class ViewState @JvmOverloads constructor(
        var targets: List<ConsultTarget>? = null,
        var hasLoadError: Boolean = false,
        var uiConnectionType: ConsultMode = ConsultMode.VIDEO,
        var selectedTime: Int? = null,
        var comment: String = "",
        var time: String = "",
        var ticketNumber: Int = 0,
        var ticketArgs: TicketArgs? = null,
        val urisMap: MutableMap<String, String> = linkedMapOf(),
        var errorStatus: SignUpResult? = null
    ) : PresenterState

    /**
     * Snapshot of the mode and target id that updateSubmitState takes when submitting becomes
     * possible.
     */
    class TicketArgs(
        val uiConnectionType: ConsultMode,
        val timeId: Int
    ) : Serializable

    /**
     * slotId picks the slot in the doctor's timeSlots for this date in start() and is sent as a
     * string consult type id.
     */
    data class DoctorArgs(val doctor: Doctor, val date: Date, val slotId: Int) : PresenterArgs
}
