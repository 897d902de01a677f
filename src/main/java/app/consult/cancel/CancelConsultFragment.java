/*
 * Screen where the user cancels a booked consultation. It shows the doctor and appointment
 * details, lists cancel reasons as radio buttons, and forwards the chosen reason and the confirm
 * tap to the presenter. createPresenter wires that presenter from the DI container and the ticket
 * passed in the fragment arguments. The presenter then drives the screen back through the
 * CancelConsultView methods. Result and error dialogs carry the DLG_ tags, and onDialogAction uses
 * the tag to route each button press back to the presenter or to a dismiss.
 */
package app.consult.cancel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelnerel.garvavo.App;
import app.ui.binding.FragmentCancelConsultBinding;

import app.format.DateFormatter;
import app.time.DefaultTimeFormatter;
import app.contact.status.StatusState;
import app.di.ServiceLocator;
import app.common.DialogHelper;
import app.dialog.ErrorDialogs;
import app.logging.ErrorLogger;
import app.model.CancelReason;
import app.model.Doctor;
import app.model.Ticket;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.navigation.AppRouter;
import app.state.UnexpectedStateException;
import app.garvavo.profile.TicketStatusUseCase;
import app.garvavo.profile.GetTicketsUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.ui.args.FragmentExtensionsKt;
import app.ui.base.BaseComponentFragment;
import app.ui.common.RadioButtonBinder;
import app.ui.common.RadioButtonInfo;
import app.ui.consult.ConsultMode;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.usecase.FlowableUseCase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import mts2doc.garvavo.R;

import androidx.core.view.ViewGroupKt;

import io.reactivex.rxjava3.core.Scheduler;

import kotlin.jvm.functions.Function1;

public final class CancelConsultFragment extends BaseComponentFragment implements CancelConsultView {
    /**
     * Dialog tags: each show method passes one of these, and onDialogAction matches the same
     * string to decide what a button press does.
     */
    private static final String DLG_GET_CANCEL_REASONS_ERROR = "DLG_GET_CANCEL_REASONS_ERROR";
    private static final String DLG_CANCEL_CONSULT_ERROR = "DLG_CANCEL_CONSULT_ERROR";
    private static final String DLG_CANCEL_CONSULT_STATE_ERROR = "DLG_CANCEL_CONSULT_STATE_ERROR";
    private static final String DLG_CANCEL_CONSULT_STATE_SUCCESS = "DLG_CANCEL_CONSULT_STATE_SUCCESS";

    /**
     * Created on the first getValue call, which happens in showDoctorInfo, through
     * DateFormatterProvider.
     */
    public final kotlin.Lazy dateFormatter = kotlin.LazyKt.lazy(DateFormatterProvider.INSTANCE);

    @Override
    public Presenter createPresenter(Serializable routerArguments) {
        ServiceLocator diContainer = App.getDiContainer();
        FragmentActivity activity = requireActivity();
        int containerId = getId();
        // The ticket being cancelled is read from the fragment arguments under TICKET_ARGS, so the
        // fragment must be created with that argument set.
        Ticket ticket = (Ticket) FragmentExtensionsKt.getArg(this, "TICKET_ARGS");
        // A saved CancelConsultState in routerArguments is handed back to the presenter; anything
        // else, including null, gives it a null state.
        CancelConsultPresenter2.CancelConsultState state =
                routerArguments instanceof CancelConsultPresenter2.CancelConsultState
                        ? (CancelConsultPresenter2.CancelConsultState) routerArguments
                        : null;
        CancelConsultPresenter2.CancelConsultArgs args = new CancelConsultPresenter2.CancelConsultArgs(ticket);
        AppRouter router = diContainer.createRouter(activity, this, containerId);
        // Both use cases run on the shared IO scheduler, and each is given a backend helper
        // fetched from the container.
        Scheduler ioScheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        GarvavoBackendHelper reasonsBackendHelper = diContainer.getBackendHelper();
        GetTicketsUseCase getCancelReasons = new GetTicketsUseCase(ioScheduler, reasonsBackendHelper);
        DefaultTimeFormatter mapper = new DefaultTimeFormatter();
        GarvavoBackendHelper cancelBackendHelper = diContainer.getBackendHelper();
        TicketStatusUseCase cancelTicket = new TicketStatusUseCase(ioScheduler, cancelBackendHelper);
        ErrorLogger errorLogger = diContainer.getErrorLogger();
        return new CancelConsultPresenter2(state, args, router, (FlowableUseCase) getCancelReasons, mapper,
                cancelTicket, errorLogger);
    }

    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton) {
        // Any throwable, including the UnexpectedStateException raised for an unexpected button,
        // is rethrown unchanged through sneakyThrow.
        try {
            String tag = dialogFragment.getTag();
            // A null tag, or a tag not matched below, falls through to the base class handler.
            if (tag != null) {
                switch (tag) {
                    case DLG_CANCEL_CONSULT_ERROR:
                        // This dialog is expected to report only Dismiss; any other button is
                        // treated as an impossible state and throws.
                        if (!Objects.equals(whichButton, DialogAction.Dismiss.INSTANCE)) {
                            throw new UnexpectedStateException("Unexpected dialog button was clicked", null, 2);
                        }
                        DialogHelper.dismissDialog(this);
                        return;
                    // Dismissing the success dialog is what tells the presenter the cancel
                    // finished.
                    case DLG_CANCEL_CONSULT_STATE_SUCCESS:
                        if (!Objects.equals(whichButton, DialogAction.Dismiss.INSTANCE)) {
                            throw new UnexpectedStateException("Unexpected dialog button was clicked", null, 2);
                        }
                        ((CancelConsultPresenter) getPresenter()).onCancelSucceeded();
                        return;
                    case DLG_CANCEL_CONSULT_STATE_ERROR:
                        // Only Positive, labelled retry later in showCancelState, calls
                        // onCancelFailed; any other button returns without action.
                        if (Objects.equals(whichButton, DialogAction.Positive.INSTANCE)) {
                            ((CancelConsultPresenter) getPresenter()).onCancelFailed();
                        }
                        return;
                    case DLG_GET_CANCEL_REASONS_ERROR:
                        // Positive asks the presenter to load the reasons again, Dismiss closes
                        // the dialog, and other buttons are ignored.
                        if (Objects.equals(whichButton, DialogAction.Positive.INSTANCE)) {
                            ((CancelConsultPresenter) getPresenter()).onRetryReasons();
                            return;
                        }
                        if (Objects.equals(whichButton, DialogAction.Dismiss.INSTANCE)) {
                            DialogHelper.dismissDialog(this);
                            return;
                        }
                        return;
                    default:
                        break;
                }
            }
            super.onDialogAction(dialogFragment, whichButton);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        FragmentCancelConsultBinding fragmentBinding = (FragmentCancelConsultBinding) binding;
        View progressBar = fragmentBinding.progressBarCancelConsult;
        // GONE rather than INVISIBLE, so the bar takes no space when idle.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        RadioGroup radioGroup = fragmentBinding.radioGroupCancelConsultReason;
        // Every child of the group, meaning each reason button, is disabled while loading so the
        // reason cannot change mid-request, and is re-enabled when loading ends.
        java.util.Iterator<View> children = ViewGroupKt.iterator(radioGroup);
        while (children.hasNext()) {
            ((View) children.next()).setEnabled(!isLoading);
        }
    }

    @Override
    public void showDoctorInfo(Doctor doctor, Date date, String time, ConsultMode uiConnectionType,
            String consultTargetName) {
        FragmentCancelConsultBinding fragmentBinding = (FragmentCancelConsultBinding) binding;
        TextView specializationView = fragmentBinding.textViewCancelConsultDoctorSpecialization;
        specializationView.setText(doctor.mainSpecialization.name);
        TextView doctorNameView = fragmentBinding.textViewCancelConsultDoctorName;
        // The format string receives surname, first name and middle name, in that argument order.
        doctorNameView.setText(getString(R.string.general_name_format, doctor.surname, doctor.firstName, doctor.middleName));
        TextView connectionTypeView = fragmentBinding.textViewCancelConsultConnectionType;
        int connectionTypeId;
        // The mode is chosen by ordinal: 0 is video call, 1 is audio call and 2 is chat. Any other
        // ordinal throws NoWhenBranchMatchedException.
        switch (uiConnectionType.ordinal()) {
            case 0:
                connectionTypeId = R.string.sign_up_consult_video_call;
                break;
            case 1:
                connectionTypeId = R.string.sign_up_consult_audio_call;
                break;
            case 2:
                connectionTypeId = R.string.sign_up_consult_chat;
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        connectionTypeView.setText(getString(connectionTypeId));
        TextView targetView = fragmentBinding.textViewCancelConsultTarget;
        targetView.setText(consultTargetName);
        TextView dateView = fragmentBinding.textViewCancelConsultDate;
        // The first call here creates the lazy formatter.
        dateView.setText(((DateFormatter) dateFormatter.getValue()).format(date));
        TextView timeView = fragmentBinding.textViewCancelConsultTime;
        timeView.setText(time);
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        FragmentExtensionsKt.setActionBarTitle(this, R.string.cancel_consult_title);
        FragmentCancelConsultBinding fragmentBinding = (FragmentCancelConsultBinding) binding;
        // Both listeners call getPresenter when the event fires, not when the listener is set. The
        // group passes the checked view id straight to onReasonChosen.
        fragmentBinding.radioGroupCancelConsultReason.setOnCheckedChangeListener(
                (group, checkedId) -> ((CancelConsultPresenter) getPresenter()).onReasonChosen(checkedId));
        fragmentBinding.buttonCancelConsultCancel.setOnClickListener(
                view -> ((CancelConsultPresenter) getPresenter()).onCancelConfirmed());
    }

    @Override
    public void showReasons(List<CancelReason> reasons, Integer reasonId) {
        RadioGroup radioGroup = ((FragmentCancelConsultBinding) binding).radioGroupCancelConsultReason;
        // Initial capacity is the size of reasons, since it is a collection; the 10 would apply
        // only to an iterable without a size.
        ArrayList<RadioButtonInfo> buttonsInfo = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(reasons, 10));
        for (CancelReason reason : reasons) {
            buttonsInfo.add(new RadioButtonInfo(reason.id, reason.name));
        }
        // AsyncLayoutInflater inflates each button off the main thread. Each RadioButtonBinder
        // receives its reason info, the inflater, the group, the preselected reasonId and the
        // shared counter.
        androidx.asynclayoutinflater.view.AsyncLayoutInflater inflater = new androidx.asynclayoutinflater.view.AsyncLayoutInflater(radioGroup.getContext());
        // counts the radio buttons that are still being inflated
        kotlin.jvm.internal.Ref.IntRef remaining = new kotlin.jvm.internal.Ref.IntRef();
        // An empty reasons list starts the counter at zero and makes no inflate calls.
        remaining.element = buttonsInfo.size();
        for (RadioButtonInfo info : buttonsInfo) {
            inflater.inflate(R.layout.radio_button, radioGroup,
                    new RadioButtonBinder(info, inflater, radioGroup, reasonId, remaining, null));
        }
    }

    @Override
    public void setCancelEnabled(boolean isEnabled) {
        Button cancelButton = ((FragmentCancelConsultBinding) binding).buttonCancelConsultCancel;
        cancelButton.setEnabled(isEnabled);
    }

    public CancelConsultFragment() {
        // Passes the layout whose root CancelConsultBinder casts to NestedScrollView.
        super(R.layout.fragment_cancel_consult);
    }

    @Override
    public Function1<View, FragmentCancelConsultBinding> getBindingInflater() {
        // The shared binder turns the inflated root into the typed binding that the other methods
        // read as binding.
        return CancelConsultBinder.INSTANCE;
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    @Override
    public void showReasonsError(Throwable throwable) {
        // Reasons errors pass true as the third argument and cancel errors pass false; the tags
        // decide how onDialogAction handles their buttons.
        DialogHelper.showErrorDialog(getComponent(), throwable, true, DLG_GET_CANCEL_REASONS_ERROR);
    }

    @Override
    public void showCancelError(Throwable throwable) {
        DialogHelper.showErrorDialog(getComponent(), throwable, false, DLG_CANCEL_CONSULT_ERROR);
    }

    @Override
    public void showCancelState(StatusState cancelTicketState) {
        // Active counts as success and Inactive as failure; any other StatusState returns early
        // and shows no dialog.
        boolean isSuccess = cancelTicketState instanceof StatusState.Active;
        // The success values serve as defaults; the failure branch overwrites title and message.
        Integer titleId = R.string.cancel_consult_success_title;
        int messageId = R.string.cancel_consult_success_message;
        ErrorDialogs dialogManager;
        int positiveId;
        Integer negativeId;
        int defaultsMask;
        String tag;
        if (isSuccess) {
            dialogManager = getComponent();
            // Success offers only OK with no negative button, and its Dismiss leads to
            // onCancelSucceeded.
            positiveId = R.string.dialog_ok;
            negativeId = null;
            defaultsMask = 40;
            tag = DLG_CANCEL_CONSULT_STATE_SUCCESS;
        } else {
            if (!(cancelTicketState instanceof StatusState.Inactive)) {
                return;
            }
            titleId = R.string.cancel_consult_error_title;
            messageId = R.string.cancel_consult_error_message;
            dialogManager = getComponent();
            // Failure shows retry later as the positive button, which onDialogAction maps to
            // onCancelFailed, and retry again as the negative one.
            positiveId = R.string.cancel_consult_retry_later;
            negativeId = R.string.cancel_consult_retry_again;
            defaultsMask = 32;
            tag = DLG_CANCEL_CONSULT_STATE_ERROR;
        }
        // Each outcome has its own title, message, buttons and tag.
        DialogHelper.showMessageDialog(dialogManager, titleId, messageId, positiveId,
                negativeId, tag, false, defaultsMask, null);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Always throws. Callers write throw sneakyThrow(...) so the compiler sees that path end,
        // and T is inferred as an unchecked type, so no throws clause is needed.
        throw (T) thrown;
    }
}
