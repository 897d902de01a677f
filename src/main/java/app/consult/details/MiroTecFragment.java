/*
 * Shows one consultation's details as the view half of an MVP pair. createPresenter builds a
 * MiroTecPresenter from the CONSULT_DETAILS_TARGET argument, any saved MiroTecState and use cases
 * from the DI container. The ConsultView methods here update the screen through the inherited
 * binding field, cast to the MiroTecBinding2 that getBindingInflater's MiroTecBinder produces.
 * onViewStateRestored wires buttons and widgets to ClickListener, SaveCommentClickListener and
 * inline callbacks that reach the presenter through presenterOf. Error dialogs carry fixed tags,
 * and onDialogAction maps each tag's pressed button to a presenter call or to closing the
 * fragment.
 */
package app.consult.details;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.pelnerel.garvavo.App;
import com.pelnerel.garvavo.widget.ConnectType;
import com.pelnerel.garvavo.widget.ConsultComment;
import com.pelnerel.garvavo.widget.ConsultFiles;
import com.pelnerel.garvavo.widget.ConsultTargets;

import app.consult.model.ConsultState;
import app.consult.signup.ui.SignUpResult;
import app.di.ServiceLocator;
import app.util.ConclusionNameHelper;
import app.format.DateFormatter;
import app.model.ConsultTarget;
import app.model.Doctor;
import app.model.Ticket;
import app.mvp.Presenter;
import app.mvp.MvpView;
import app.navigation.AppRouter;
import app.navigation.DownloadLauncher;
import app.state.UnexpectedStateException;
import app.logging.ErrorLogger;
import app.chat.usecase.DownloadTarget;
import app.garvavo.profile.CreateTicketUseCase;
import app.garvavo.profile.GetProfessionalsUseCase;
import app.garvavo.profile.StartTicketSessionUseCase;
import app.garvavo.profile.DownloadFileUseCase;
import app.garvavo.profile.RemainingFileSlotsUseCase;
import app.garvavo.profile.RemoveTicketUseCase;
import app.garvavo.profile.TransferTicketUseCase;
import app.garvavo.profile.UpdateProfileAction;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.time.DefaultTimeFormatter;
import app.common.DialogHelper;
import app.ui.args.FragmentExtensionsKt;
import app.ui.base.BaseComponentFragment;
import app.ui.binding.FormWithGuidelinesBinding;
import app.ui.binding.ChipFilterBinding;
import app.ui.binding.MiroTecBinding2;
import app.ui.consult.ConsultMode;
import app.ui.consult.SectionClickListener;
import app.ui.consult.FileEntry;
import app.ui.consult.SectionEvent;
import app.ui.consult.ViewIdGetter;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.usecase.FlowableUseCase;
import app.usecase.SingleUseCase;
import app.util.UriHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.TransformingSequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import mts2doc.garvavo.R;

import androidx.core.view.ViewGroupKt;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Implements ConsultView. Most of its methods only change the visibility, text or enabled state of
 * views in the binding.
 */
public final class MiroTecFragment extends BaseComponentFragment implements ConsultView {

    /**
     * Built on the first getValue call by DateFormatterProvider; Kotlin's lazy keeps that first
     * result. Only showDoctorInfo reads it.
     */
    public final Lazy dateFormatter = kotlin.LazyKt.lazy(DateFormatterProvider.instance);

    @Override
    public void showProgress(boolean visible) {
        ViewBinding viewBinding = binding;
        View view = ((MiroTecBinding2) viewBinding).filesGroup;
        // 0 is View.VISIBLE and 8 is View.GONE. The same two constants drive every visibility
        // change in this class, so hidden views take no layout space.
        view.setVisibility(visible ? 0 : 8);
    }

    /**
     * Builds the presenter. serializable carries previously saved presenter state, if any, and the
     * CONSULT_DETAILS_TARGET argument read here is the same one onViewStateRestored uses for the
     * toolbar title.
     */
    @Override
    public Presenter createPresenter(Serializable serializable) {
        ConsultState argument = (ConsultState) FragmentExtensionsKt.getArg(this, "CONSULT_DETAILS_TARGET");
        ServiceLocator diContainer = App.getDiContainer();
        FragmentActivity activity = requireActivity();
        // A Failed consultation routes inside this fragment's own container id. Any other state
        // uses android.R.id.content, the activity's content root, and this id goes to createRouter
        // below.
        int containerId = argument instanceof ConsultState.Failed ? getId() : android.R.id.content;
        // Saved state is reused only when it is a MiroTecState. Null or any other Serializable
        // results in null being passed to the presenter.
        MiroTecPresenter.MiroTecState miroTecState =
                serializable instanceof MiroTecPresenter.MiroTecState
                        ? (MiroTecPresenter.MiroTecState) serializable : null;
        MiroTecPresenter.MiroTecArgs miroTecArgs = new MiroTecPresenter.MiroTecArgs(argument);
        AppRouter appRouter = diContainer.createRouter(activity, this, containerId);
        // One IO scheduler instance is handed to every use case constructed below.
        Scheduler io = Schedulers.io();
        GarvavoBackendHelper garvavoBackendHelper = diContainer.getSessionConfig();
        GetProfessionalsUseCase getProfessionalsUseCase = new GetProfessionalsUseCase(io, garvavoBackendHelper);
        UpdateProfileAction updateProfileAction = new UpdateProfileAction(io, diContainer.getSessionConfig());
        UriHelper mediaStore = diContainer.getMediaStore();
        DefaultTimeFormatter defaultTimeFormatter = new DefaultTimeFormatter();
        FlowableUseCase<DownloadFileUseCase.DownloadFileArgs, DownloadTarget> ticketsUseCase = diContainer.createSmsRepository();
        Context context = diContainer.appContext;
        // ConclusionNameHelper gets its own DefaultTimeFormatter, separate from the one passed to
        // the presenter directly.
        ConclusionNameHelper consultTimeHelper = new ConclusionNameHelper(context, new DefaultTimeFormatter());
        RemainingFileSlotsUseCase remainingFileSlotsUseCase = new RemainingFileSlotsUseCase();
        RemoveTicketUseCase removeTicketUseCase = new RemoveTicketUseCase(io, diContainer.getSessionConfig());
        TransferTicketUseCase transferTicketUseCase = new TransferTicketUseCase(io, diContainer.getSessionConfig());
        CreateTicketUseCase createTicketUseCase = new CreateTicketUseCase(io, diContainer.getSessionConfig());
        SingleUseCase<StartTicketSessionUseCase.StartTicketSessionArgs, Ticket> ticketUseCase = diContainer.createAudioCallController();
        DownloadLauncher downloadButtonBinder = diContainer.createCallServiceHelper(null, diContainer.appContext);
        ErrorLogger refreshTokenStore = diContainer.getRefreshTokenStore();
        return new MiroTecPresenter(miroTecState, miroTecArgs, appRouter,
                (FlowableUseCase) getProfessionalsUseCase, updateProfileAction, mediaStore, defaultTimeFormatter,
                ticketsUseCase, consultTimeHelper, remainingFileSlotsUseCase, removeTicketUseCase,
                transferTicketUseCase, createTicketUseCase, ticketUseCase, downloadButtonBinder, refreshTokenStore);
    }

    /**
     * Drives the count badge on ticketView. For example, count 150 shows "99" and count 7 shows
     * "7". Count 0 or below hides the badge and leaves its old text in place.
     */
    @Override
    public void showReasonIndex(int count) {
        ViewBinding viewBinding = binding;
        TextView textView = ((MiroTecBinding2) viewBinding).ticketView;
        int visibility;
        if (count > 0) {
            // The badge shows at most 99.
            textView.setText(String.valueOf(count > 99 ? 99 : count));
            visibility = 0;
        } else {
            visibility = 8;
        }
        textView.setVisibility(visibility);
    }

    /**
     * Adds a file chip for name and passes closable through to the widget. The chip's click
     * listener reports the same name to the presenter's onFileRemoved.
     */
    @Override
    public void showTitle(String name, boolean closable) {
        ViewBinding viewBinding = binding;
        ((MiroTecBinding2) viewBinding).filesView.addChip(name, closable, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenterOf(MiroTecFragment.this).onFileRemoved(name);
            }
        });
    }

    /**
     * Toggles the targets section. When expanded, targetsView is shown and attachButton gets the
     * rotated edit icon; otherwise the section is hidden and the plain icon returns.
     * attachButton's click reaches onEditTargetClicked through ClickListener index 11.
     */
    @Override
    public void setCancelEnabled(boolean expanded) {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        fragmentMiroTecBinding.attachButton.setIconResource(expanded ? R.drawable.ic_edit_rotated : R.drawable.ic_edit);
        View consultTargets = fragmentMiroTecBinding.targetsView;
        consultTargets.setVisibility(expanded ? 0 : 8);
    }

    /**
     * Handles buttons of the error dialogs opened by showError, showNetworkError, showTimeoutError
     * and showUnknownError, keyed by their tags.
     */
    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton) {
        try {
            String tag = dialogFragment.getTag();
            if (tag != null) {
                switch (tag) {
                    // Update-ticket and sign-up errors accept only the negative button, which
                    // closes this fragment. Any other button throws UnexpectedStateException,
                    // which leaves through the catch unchanged.
                    case "DLG_UPDATE_TICKET_ERROR":
                        if (!Objects.equals(whichButton, DialogAction.Negative.INSTANCE)) {
                            throw new UnexpectedStateException("Unexpected dialog button was clicked", (Throwable) null, 2);
                        }
                        DialogHelper.closeFragment(this);
                        return;
                    case "DLG_SIGN_UP_ERROR":
                        if (!Objects.equals(whichButton, DialogAction.Negative.INSTANCE)) {
                            throw new UnexpectedStateException("Unexpected dialog button was clicked", (Throwable) null, 2);
                        }
                        DialogHelper.closeFragment(this);
                        return;
                    // Targets error: positive asks the presenter to go back, negative closes the
                    // fragment, and any other button is ignored.
                    case "DLG_GET_TARGETS_ERROR":
                        if (Objects.equals(whichButton, DialogAction.Positive.INSTANCE)) {
                            ((ConsultPresenter) getPresenter()).onBackPressed();
                            return;
                        }
                        if (Objects.equals(whichButton, DialogAction.Negative.INSTANCE)) {
                            DialogHelper.closeFragment(this);
                            return;
                        }
                        return;
                    // Tickets error: positive calls onClose on the presenter instead of
                    // onBackPressed, negative closes the fragment, and other buttons are ignored.
                    case "DLG_GET_TICKETS_ERROR":
                        if (Objects.equals(whichButton, DialogAction.Positive.INSTANCE)) {
                            ((ConsultPresenter) getPresenter()).onClose();
                            return;
                        }
                        if (Objects.equals(whichButton, DialogAction.Negative.INSTANCE)) {
                            DialogHelper.closeFragment(this);
                            return;
                        }
                        return;
                    default:
                        break;
                }
            }
            // Reached for a null tag or for a tag not handled above.
            super.onDialogAction(dialogFragment, whichButton);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught throwable itself, so callers see the original
            // exception type even when it is checked.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Puts the screen into sign-up mode. It hides updatedView and the re-sign-up button, shows
     * actionsGroup, connects the comment input to the presenter, relabels acceptButton and wires
     * retryButton.
     */
    @Override
    public void showEmptyState() {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        View titleView = fragmentMiroTecBinding.updatedView;
        titleView.setVisibility(8);
        View reSignUpButton = fragmentMiroTecBinding.sendButton;
        reSignUpButton.setVisibility(8);
        View signUpGroup = fragmentMiroTecBinding.actionsGroup;
        signUpGroup.setVisibility(0);
        // getEditText can return null; in that case comment edits are not forwarded to the
        // presenter.
        TextInputLayout textInputLayout = fragmentMiroTecBinding.commentView.getBinding().passwordLayout;
        TextView editText = textInputLayout.getEditText();
        if (editText != null) {
            // Only afterTextChanged reports, so after each edit the presenter receives the whole
            // current text rather than the single change.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    presenterOf(MiroTecFragment.this).onCommentChanged(String.valueOf(editable));
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
            });
        }
        // acceptButton keeps ClickListener index 3 from onViewStateRestored, so it still calls
        // onCancelConsultClicked; only its label changes here.
        fragmentMiroTecBinding.acceptButton.setText(R.string.consultation_details_cancel_re_sign_up);
        // retryButton gets its click listener only here, so it forwards to onSignUpClicked only
        // after this method has run. setReasonsVisible controls whether it is enabled.
        fragmentMiroTecBinding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenterOf(MiroTecFragment.this).onSignUpClicked();
            }
        });
    }

    /**
     * Reconciles the chips in the files widget with fileDescriptions instead of rebuilding them:
     * stale chips are removed, existing ones are updated and missing ones are added.
     */
    @Override
    public void showFiles(List<FileEntry> fileDescriptions) {
        ViewBinding viewBinding = binding;
        ConsultFiles consultFiles = ((MiroTecBinding2) viewBinding).filesView;
        // Passed into each new chip's SectionClickListener. It turns a removal into
        // onFileRemoved(name) on the presenter and returns Unit, as a Kotlin function must.
        final class RemoveFileCallback extends Lambda<Unit> implements Function1<String, Unit> {
            @Override
            public Unit invoke(String name) {
                presenterOf(MiroTecFragment.this).onFileRemoved(name);
                return Unit.INSTANCE;
            }

            public RemoveFileCallback() {
                super(1);
            }
        }
        RemoveFileCallback removeFileCallback = new RemoveFileCallback();
        ChipFilterBinding filesBinding = consultFiles.binding;
        ChipGroup chipGroup = filesBinding.chipGroup;
        // The child ids are copied into a list before any chip is removed, so the removal loop
        // below never iterates the live child sequence while changing it.
        kotlin.sequences.Sequence<View> children = ViewGroupKt.getChildren(chipGroup);
        // Chips are identified by the hash code of the file name.
        List chipIds = SequencesKt.toList(new TransformingSequence<>(children, ViewIdGetter.instance));
        Iterator iterator = chipIds.iterator();
        // Removes every chip whose id matches the hash code of no entry name.
        while (iterator.hasNext()) {
            int chipId = ((Number) iterator.next()).intValue();
            boolean present = false;
            for (FileEntry fileEntry : fileDescriptions) {
                if (fileEntry.name.hashCode() == chipId) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                ViewGroup chipGroupView = filesBinding.chipGroup;
                chipGroupView.removeView(chipGroupView.findViewById(chipId));
            }
        }
        // Example: with chips for a.pdf and b.jpg and the list [b.jpg disabled, c.png], the loop
        // above removed a.pdf. b.jpg then lands in shownEntries and loses its close icon, while
        // c.png goes to newEntries and gets a new chip.
        ArrayList<FileEntry> shownEntries = new ArrayList<>();
        ArrayList<FileEntry> newEntries = new ArrayList<>();
        // chipIds is the snapshot taken before removal. That cannot misplace an entry, because any
        // id with a matching entry was kept.
        for (FileEntry fileEntry : fileDescriptions) {
            if (chipIds.contains(fileEntry.name.hashCode())) {
                shownEntries.add(fileEntry);
                continue;
            }
            newEntries.add(fileEntry);
        }
        // Existing chips only have their close icon updated from enabled; their text and listener
        // stay as first created.
        for (FileEntry fileEntry : shownEntries) {
            View view = filesBinding.chipGroup.findViewById(fileEntry.name.hashCode());
            ((Chip) view).setCloseIconVisible(fileEntry.enabled);
        }
        // Each new chip's SectionClickListener receives the entry, the files binding, the widget,
        // the full list and the removal callback.
        for (FileEntry fileEntry : newEntries) {
            consultFiles.addChip(fileEntry.name, fileEntry.enabled,
                    new SectionClickListener(fileEntry, filesBinding, consultFiles, fileDescriptions, removeFileCallback));
        }
        ChipGroup chipGroupAfter = filesBinding.chipGroup;
        // This method only hides the group when it ends up empty; it never sets the group visible.
        if (chipGroupAfter.getChildCount() == 0) {
            chipGroupAfter.setVisibility(8);
        }
    }

    /**
     * Shows the conclusion section. When visible with a conclusion name, the chip shows that name
     * and commentGroup appears. When visible without a name, statusView explains when the
     * conclusion comes. When not visible, everything is hidden.
     */
    @Override
    public void showConsultResult(boolean visible, boolean past, String conclusionName) {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        if (visible) {
            View titleView = fragmentMiroTecBinding.clinicView;
            titleView.setVisibility(0);
            if (conclusionName != null) {
                CheckBox chip = fragmentMiroTecBinding.chipView;
                chip.setText(conclusionName);
                View descriptionView = fragmentMiroTecBinding.statusView;
                descriptionView.setVisibility(8);
                View group = fragmentMiroTecBinding.commentGroup;
                group.setVisibility(0);
                return;
            }
            // Example: visible=true, past=true and conclusionName=null show the past-consult
            // description, then fall through to hide commentGroup.
            fragmentMiroTecBinding.statusView.setText(past
                    ? R.string.consultation_details_conclusion_past_consult_description
                    : R.string.consultation_details_conclusion_upcoming_consult_description);
            View descriptionView = fragmentMiroTecBinding.statusView;
            descriptionView.setVisibility(0);
        } else {
            View titleView = fragmentMiroTecBinding.clinicView;
            titleView.setVisibility(8);
            View descriptionView = fragmentMiroTecBinding.statusView;
            descriptionView.setVisibility(8);
        }
        View group = fragmentMiroTecBinding.commentGroup;
        group.setVisibility(8);
    }

    /**
     * Shows or hides confirmButton, which opens the chat through ClickListener index 8. Hiding it
     * also hides the titleView badge, while showing it leaves the badge to showProgressPercent.
     */
    @Override
    public void setSuccessVisible(boolean visible) {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        View chatButton = fragmentMiroTecBinding.confirmButton;
        chatButton.setVisibility(visible ? 0 : 8);
        if (!visible) {
            View badgeView = fragmentMiroTecBinding.titleView;
            badgeView.setVisibility(8);
        }
    }

    /**
     * Controls closeButton, the chat button at ClickListener index 9, and its description views.
     * Example: visible, not started and finished show the after-consult text in dateView and hide
     * patientView.
     */
    @Override
    public void showButtons(boolean visible, boolean consultStarted, boolean consultFinished, Boolean enabled) {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        // Hiding also hides the ticketView badge. Showing does not restore it; that is left to
        // showReasonIndex.
        if (!visible) {
            View writeButton = fragmentMiroTecBinding.closeButton;
            writeButton.setVisibility(8);
            View badgeView = fragmentMiroTecBinding.ticketView;
            badgeView.setVisibility(8);
            View descriptionView = fragmentMiroTecBinding.dateView;
            descriptionView.setVisibility(8);
            View startedView = fragmentMiroTecBinding.patientView;
            startedView.setVisibility(8);
            return;
        }
        View writeButton = fragmentMiroTecBinding.closeButton;
        writeButton.setVisibility(0);
        // A null enabled leaves the button's enabled state unchanged.
        if (enabled != null) {
            Button button = fragmentMiroTecBinding.closeButton;
            button.setEnabled(enabled);
        }
        View startedView = fragmentMiroTecBinding.patientView;
        if (consultStarted) {
            startedView.setVisibility(0);
            View descriptionView = fragmentMiroTecBinding.dateView;
            descriptionView.setVisibility(8);
        } else {
            startedView.setVisibility(8);
            fragmentMiroTecBinding.dateView.setText(consultFinished
                    ? R.string.consultations_chat_after_consult_description
                    : R.string.consultations_chat_before_consult_description);
            View descriptionView = fragmentMiroTecBinding.dateView;
            descriptionView.setVisibility(0);
        }
    }

    /**
     * Lays out the comment widget in one of four states. Editable and editing shows the input
     * filled with comment. Editable only shows the comment or a placeholder, plus the edit button.
     * Not editable with text shows the text alone. Not editable and blank shows the placeholder as
     * the subtitle.
     */
    @Override
    public void showCancelResult(boolean editable, boolean editing, String comment) {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        ConsultComment consultComment = fragmentMiroTecBinding.commentView;
        FormWithGuidelinesBinding commentBinding = consultComment.binding;
        if (editable) {
            commentBinding.subtitleText.setText(R.string.sign_up_consult_comment_description);
            View descriptionView = commentBinding.subtitleText;
            descriptionView.setVisibility(0);
            if (editing) {
                View commentView = commentBinding.titleText;
                commentView.setVisibility(8);
                View editButton = commentBinding.submitButton;
                editButton.setVisibility(8);
                TextInputLayout textInputLayout = commentBinding.passwordLayout;
                EditText editText = textInputLayout.getEditText();
                if (editText != null) {
                    editText.setText(comment);
                }
                View inputView = commentBinding.passwordLayout;
                inputView.setVisibility(0);
            } else {
                // isBlank is true for empty or whitespace-only text such as "  ". Such a comment
                // gets the light style and the no-comments placeholder instead of its own text.
                if (StringsKt.isBlank(comment)) {
                    FormWithGuidelinesBinding lightBinding = consultComment.binding;
                    lightBinding.titleText.setTextAppearance(R.style.CommentLightStyle);
                    Context context = consultComment.getContext();
                    Resources resources = context.getResources();
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so 16sp is scaled by the display's
                    // scaled density and truncated to whole pixels. For example, a scaled density
                    // of 2.75 gives 44 px.
                    int textSize = (int) TypedValue.applyDimension(2, 16.0f, resources.getDisplayMetrics());
                    androidx.core.widget.TextViewCompat.setLineHeight(lightBinding.titleText, textSize);
                } else {
                    consultComment.applyEditStyle();
                }
                TextView commentView = commentBinding.titleText;
                commentView.setText(StringsKt.isBlank(comment)
                        ? consultComment.getContext().getString(R.string.consultation_details_no_comments) : comment);
                View shownCommentView = commentBinding.titleText;
                shownCommentView.setVisibility(0);
                View editButton = commentBinding.submitButton;
                editButton.setVisibility(0);
                View inputView = commentBinding.passwordLayout;
                inputView.setVisibility(8);
            }
        } else {
            View editButton = commentBinding.submitButton;
            editButton.setVisibility(8);
            View inputView = commentBinding.passwordLayout;
            inputView.setVisibility(8);
            if (!StringsKt.isBlank(comment)) {
                View descriptionView = commentBinding.subtitleText;
                descriptionView.setVisibility(8);
                consultComment.applyEditStyle();
                TextView commentView = commentBinding.titleText;
                commentView.setText(comment);
                View shownCommentView = commentBinding.titleText;
                shownCommentView.setVisibility(0);
            } else {
                commentBinding.subtitleText.setText(R.string.consultation_details_no_comments);
                View descriptionView = commentBinding.subtitleText;
                descriptionView.setVisibility(0);
                View commentView = commentBinding.titleText;
                commentView.setVisibility(8);
            }
        }
        // Runs for all four states; saveButton is visible exactly when editing is true.
        View saveButton = fragmentMiroTecBinding.saveButton;
        saveButton.setVisibility(editing ? 0 : 8);
    }

    /**
     * Shows or hides the connection-type picker and swaps chatButton's icon, the same way
     * setCancelEnabled does for targets. chatButton reaches onEditConnectTypeClicked through index
     * 10, and a null connectionType leaves the current selection unchanged.
     */
    @Override
    public void showConnectionType(boolean visible, ConsultMode connectionType) {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        View connectType = fragmentMiroTecBinding.connectTypeView;
        connectType.setVisibility(visible ? 0 : 8);
        fragmentMiroTecBinding.chatButton.setIconResource(visible ? R.drawable.ic_edit_rotated : R.drawable.ic_edit);
        if (connectionType != null) {
            fragmentMiroTecBinding.connectTypeView.setConnectionType(connectionType);
        }
    }

    @Override
    public void hideKeyboard() {
        ViewBinding viewBinding = binding;
        ((MiroTecBinding2) viewBinding).filesView.setMyFilesTitleVisibility(true);
    }

    /**
     * While loading, shows the upload progress bar and disables every editing control and file
     * chip. Passing loading as false enables them all again.
     */
    @Override
    public void setLoading(boolean loading) {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        View progressBar = fragmentMiroTecBinding.uploadProgressBar;
        progressBar.setVisibility(loading ? 0 : 8);
        Button editConnectTypeButton = fragmentMiroTecBinding.chatButton;
        boolean enabled = !loading;
        editConnectTypeButton.setEnabled(enabled);
        ConnectType connectType = fragmentMiroTecBinding.connectTypeView;
        connectType.setEnabled(enabled);
        Button editTargetButton = fragmentMiroTecBinding.attachButton;
        editTargetButton.setEnabled(enabled);
        ConsultTargets consultTargets = fragmentMiroTecBinding.targetsView;
        consultTargets.setEnabled(enabled);
        ConsultComment consultComment = fragmentMiroTecBinding.commentView;
        consultComment.setEnabled(enabled);
        Button saveButton = fragmentMiroTecBinding.saveButton;
        saveButton.setEnabled(enabled);
        Button reSignUpButton = fragmentMiroTecBinding.sendButton;
        reSignUpButton.setEnabled(enabled);
        Button cancelButton = fragmentMiroTecBinding.acceptButton;
        cancelButton.setEnabled(enabled);
        ChipGroup chipGroup = fragmentMiroTecBinding.filesView.getBinding().chipGroup;
        // Only children that pass CHIP_PREDICATE_ONE are changed, and each of them is cast to
        // Chip.
        FilteringSequence chips = (FilteringSequence) SequencesKt.filter(ViewGroupKt.getChildren(chipGroup), com.pelnerel.garvavo.widget.ChipPredicate.CHIP_PREDICATE_ONE);
        Iterator iterator = chips.iterator();
        while (iterator.hasNext()) {
            Chip chip = (Chip) iterator.next();
            chip.setEnabled(enabled);
            chip.setCloseIconVisible(enabled);
            // A chip's end padding is 0 while its close icon shows and chip_close_icon_size while
            // the icon is hidden.
            if (enabled) {
                chip.setChipEndPadding(0.0f);
            } else {
                chip.setChipEndPaddingResource(R.dimen.chip_close_icon_size);
            }
        }
    }

    /**
     * Shows the files widget's title text with the no-files message.
     */
    @Override
    public void showSuccess() {
        ViewBinding viewBinding = binding;
        ChipFilterBinding filesBinding = ((MiroTecBinding2) viewBinding).filesView.binding;
        View descriptionView = filesBinding.titleText;
        descriptionView.setVisibility(0);
        filesBinding.titleText.setText(R.string.consultation_details_no_files);
    }

    /**
     * Fills the doctor card with the specialization, the full name ordered surname, first name,
     * middle name, the connection type label, the target name, the formatted date and the time
     * text.
     */
    @Override
    public void showDoctorInfo(Doctor doctor, Date date, String time, ConsultMode uiConnectionType, String consultTargetName) {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        TextView specializationView = fragmentMiroTecBinding.durationView;
        specializationView.setText(doctor.mainSpecialization.name);
        TextView nameView = fragmentMiroTecBinding.priceView;
        nameView.setText(getString(R.string.general_name_format, doctor.surname, doctor.firstName, doctor.middleName));
        TextView connectTypeView = fragmentMiroTecBinding.doctorView;
        // The label is picked by enum position: 0 is video, 1 is audio, 2 is chat. Reordering the
        // ConsultMode constants changes the labels, and a new constant throws
        // NoWhenBranchMatchedException until a branch is added.
        int ordinal = uiConnectionType.ordinal();
        int connectTypeText;
        if (ordinal == 0) {
            connectTypeText = R.string.sign_up_consult_video_call;
        } else if (ordinal == 1) {
            connectTypeText = R.string.sign_up_consult_audio_call;
        } else if (ordinal == 2) {
            connectTypeText = R.string.sign_up_consult_chat;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        connectTypeView.setText(getString(connectTypeText));
        TextView targetView = fragmentMiroTecBinding.timeView;
        targetView.setText(consultTargetName);
        TextView dateView = fragmentMiroTecBinding.typeView;
        // The first call here triggers DateFormatterProvider through the lazy field.
        dateView.setText(((DateFormatter) dateFormatter.getValue()).format(date));
        // createdView keeps this time text. A later showRouteState with Idle recolors whatever
        // text it holds at that point.
        TextView timeView = fragmentMiroTecBinding.createdView;
        timeView.setText(time);
    }

    /**
     * checkedId may be null; both values go straight to the targets widget.
     */
    @Override
    public void showReasons(List<ConsultTarget> targets, Integer checkedId) {
        ViewBinding viewBinding = binding;
        ((MiroTecBinding2) viewBinding).targetsView.setTargets(targets, checkedId);
    }

    /**
     * sendButton and acceptButton are shown or hidden together here.
     */
    @Override
    public void setFilesVisible(boolean visible) {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        View reSignUpButton = fragmentMiroTecBinding.sendButton;
        reSignUpButton.setVisibility(visible ? 0 : 8);
        View cancelButton = fragmentMiroTecBinding.acceptButton;
        cancelButton.setVisibility(visible ? 0 : 8);
    }

    /**
     * Second count badge, on titleView, with the same rule as showReasonIndex: for example, 120
     * shows "99" and 0 hides it.
     */
    @Override
    public void showProgressPercent(int count) {
        ViewBinding viewBinding = binding;
        TextView textView = ((MiroTecBinding2) viewBinding).titleView;
        int visibility;
        if (count > 0) {
            // The badge shows at most 99.
            textView.setText(String.valueOf(count > 99 ? 99 : count));
            visibility = 0;
        } else {
            visibility = 8;
        }
        textView.setVisibility(visibility);
    }

    /**
     * Enables or disables the files widget's applyButton. showRequiredState changes the same
     * button when its enabled is non-null.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        ViewBinding viewBinding = binding;
        Button attachButton = ((MiroTecBinding2) viewBinding).filesView.getBinding().applyButton;
        attachButton.setEnabled(enabled);
    }

    /**
     * Swaps the full-screen loadingBar and the scroll content, so exactly one of the two is
     * visible.
     */
    @Override
    public void setRefreshing(boolean loading) {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        if (loading) {
            View progressBar = fragmentMiroTecBinding.loadingBar;
            progressBar.setVisibility(0);
            View scrollView = fragmentMiroTecBinding.scrollView;
            scrollView.setVisibility(8);
            return;
        }
        View progressBar = fragmentMiroTecBinding.loadingBar;
        progressBar.setVisibility(8);
        View scrollView = fragmentMiroTecBinding.scrollView;
        scrollView.setVisibility(0);
    }

    /**
     * ticket is used only when visible is true. A null ticket shows detailsGroup without calling
     * setup on cancelReasonView.
     */
    @Override
    public void showTicket(boolean visible, Ticket ticket) {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        if (visible) {
            View group = fragmentMiroTecBinding.detailsGroup;
            group.setVisibility(0);
            if (ticket != null) {
                fragmentMiroTecBinding.cancelReasonView.setup(ticket);
                return;
            }
            return;
        }
        View group = fragmentMiroTecBinding.detailsGroup;
        group.setVisibility(8);
    }

    /**
     * Only enables or disables retryButton, whose click is wired in showEmptyState.
     */
    @Override
    public void setReasonsVisible(boolean enabled) {
        ViewBinding viewBinding = binding;
        Button signUpButton = ((MiroTecBinding2) viewBinding).retryButton;
        signUpButton.setEnabled(enabled);
    }

    /**
     * The text set here is what SaveCommentClickListener later reads back with getText.
     */
    @Override
    public void showMessage(String text) {
        ViewBinding viewBinding = binding;
        ((MiroTecBinding2) viewBinding).commentView.setText(text);
    }

    /**
     * Removes the file chip for name from the files widget.
     */
    @Override
    public void showDoctorName(String name) {
        ViewBinding viewBinding = binding;
        ((MiroTecBinding2) viewBinding).filesView.removeChip(name);
    }

    /**
     * Sets the toolbar title from the consultation state and wires every click and change listener
     * to the presenter.
     */
    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        ConsultState argument = (ConsultState) FragmentExtensionsKt.getArg(this, "CONSULT_DETAILS_TARGET");
        int titleRes;
        // Failed gets the details title; Accepted or Rejected get the re-sign-up title. Any other
        // ConsultState subclass throws NoWhenBranchMatchedException, so a new state needs a branch
        // here.
        if (argument instanceof ConsultState.Failed) {
            titleRes = R.string.consultation_details_toolbar_title;
        } else if ((argument instanceof ConsultState.Accepted) || (argument instanceof ConsultState.Rejected)) {
            titleRes = R.string.consultation_details_re_sign_up_title;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        FragmentExtensionsKt.setActionBarTitle(this, titleRes);
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        // cancelButton 5 goes to onSignUpAgainClicked, callButton 6 and declineButton 7 both to
        // onDownloadConclusionClicked, and confirmButton 8 and closeButton 9 both to
        // onOpenChatClicked. chatButton 10 goes to onEditConnectTypeClicked and attachButton 11 to
        // onEditTargetClicked. setOnClickListener replaces any earlier listener, so running this
        // again does not stack them.
        fragmentMiroTecBinding.cancelButton.setOnClickListener(new ClickListener(5, this));
        fragmentMiroTecBinding.callButton.setOnClickListener(new ClickListener(6, this));
        fragmentMiroTecBinding.declineButton.setOnClickListener(new ClickListener(7, this));
        fragmentMiroTecBinding.confirmButton.setOnClickListener(new ClickListener(8, this));
        fragmentMiroTecBinding.closeButton.setOnClickListener(new ClickListener(9, this));
        fragmentMiroTecBinding.chatButton.setOnClickListener(new ClickListener(10, this));
        fragmentMiroTecBinding.attachButton.setOnClickListener(new ClickListener(11, this));
        // Forwards each connection type picked in the ConnectType widget to
        // onConnectionTypeChanged.
        final class ConnectTypeChangeCallback extends Lambda<Unit> implements Function1<ConsultMode, Unit> {
            @Override
            public Unit invoke(ConsultMode connectionType) {
                presenterOf(MiroTecFragment.this).onConnectionTypeChanged(connectionType);
                return Unit.INSTANCE;
            }

            public ConnectTypeChangeCallback() {
                super(1);
            }
        }
        fragmentMiroTecBinding.connectTypeView.setOnCheckedChangeListener(new ConnectTypeChangeCallback());
        // RadioGroup passes the checked button's view id, or -1 when the selection is cleared; the
        // presenter receives it unchanged.
        fragmentMiroTecBinding.targetsView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                presenterOf(MiroTecFragment.this).onTargetSelected(checkedId);
            }
        });
        // sendButton 0 goes to onReSignUpClicked and the attach action 1 to onAttachFileClicked
        // with request code 961. The comment edit 2 goes to onEditCommentClicked, acceptButton 3
        // to onCancelConsultClicked and dividerView 4 to onDoctorClicked.
        fragmentMiroTecBinding.sendButton.setOnClickListener(new ClickListener(0, this));
        fragmentMiroTecBinding.filesView.setOnAttachFileClickListener(new ClickListener(1, this));
        fragmentMiroTecBinding.commentView.setOnEditClickListener(new ClickListener(2, this));
        // Captures the binding now and reads the comment text only when the button is clicked.
        fragmentMiroTecBinding.saveButton.setOnClickListener(new SaveCommentClickListener(fragmentMiroTecBinding, this));
        fragmentMiroTecBinding.acceptButton.setOnClickListener(new ClickListener(3, this));
        fragmentMiroTecBinding.dividerView.setOnClickListener(new ClickListener(4, this));
    }

    /**
     * Hides and empties the chip group. A later showFiles call then finds no chips and adds every
     * entry anew.
     */
    @Override
    public void showSubmitDialog() {
        ViewBinding viewBinding = binding;
        ChipFilterBinding filesBinding = ((MiroTecBinding2) viewBinding).filesView.binding;
        View chipGroup = filesBinding.chipGroup;
        chipGroup.setVisibility(8);
        filesBinding.chipGroup.removeAllViews();
    }

    /**
     * The attach-file button's visibility follows visible. A null enabled leaves applyButton's
     * enabled state alone.
     */
    @Override
    public void showRequiredState(boolean visible, Boolean enabled) {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        fragmentMiroTecBinding.filesView.setAttachFileButtonVisibility(visible);
        if (enabled != null) {
            ConsultFiles consultFiles = fragmentMiroTecBinding.filesView;
            Button attachButton = consultFiles.getBinding().applyButton;
            attachButton.setEnabled(enabled);
        }
    }

    /**
     * Marks a sign-up error. Idle recolors the time in createdView and shows targetsGroup. Loading
     * and Ready write their message into noteView and show reasonGroup. Any other result only
     * scrolls.
     */
    @Override
    public void showRouteState(SignUpResult ticketErrorStatus) {
        Group errorGroup;
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        if (ticketErrorStatus instanceof SignUpResult.Idle) {
            TextView textView = fragmentMiroTecBinding.createdView;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            Context context = requireContext();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getColor(R.color.error_digits));
            // Span example: the builder starts empty, so length is 0, and appending a time of
            // "10:30" makes the span cover 0 to 5. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            int length = spannableStringBuilder.length();
            TextView timeView = fragmentMiroTecBinding.createdView;
            spannableStringBuilder.append(timeView.getText());
            spannableStringBuilder.setSpan(foregroundColorSpan, length, spannableStringBuilder.length(), 17);
            textView.setText(new SpannedString(spannableStringBuilder));
            errorGroup = fragmentMiroTecBinding.targetsGroup;
        } else if (ticketErrorStatus instanceof SignUpResult.Loading) {
            fragmentMiroTecBinding.noteView.setText(R.string.sign_up_consult_error_one_ticket_for_one_doctor);
            errorGroup = fragmentMiroTecBinding.reasonGroup;
        } else if (ticketErrorStatus instanceof SignUpResult.Ready) {
            fragmentMiroTecBinding.noteView.setText(R.string.sign_up_consult_error_already_has_ticket);
            errorGroup = fragmentMiroTecBinding.reasonGroup;
        } else {
            // 33 is View.FOCUS_UP, so the scroll view jumps to its top.
            fragmentMiroTecBinding.scrollView.fullScroll(33);
            return;
        }
        // The chosen group is only ever made visible here; this method never hides a group.
        errorGroup.setVisibility(0);
        fragmentMiroTecBinding.scrollView.fullScroll(33);
    }

    /**
     * Passes the file error status to the files widget unchanged.
     */
    @Override
    public void showTimer(SectionEvent fileErrorStatus) {
        ViewBinding viewBinding = binding;
        ((MiroTecBinding2) viewBinding).filesView.setFileErrorStatus(fileErrorStatus);
    }

    /**
     * Controls callButton, the conclusion download at ClickListener index 6. A null enabled leaves
     * its enabled state as it was.
     */
    @Override
    public void showOptionalState(boolean visible, Boolean enabled) {
        ViewBinding viewBinding = binding;
        MiroTecBinding2 fragmentMiroTecBinding = (MiroTecBinding2) viewBinding;
        if (visible) {
            View downloadButton = fragmentMiroTecBinding.callButton;
            downloadButton.setVisibility(0);
            if (enabled != null) {
                Button button = fragmentMiroTecBinding.callButton;
                button.setEnabled(enabled);
                return;
            }
            return;
        }
        View downloadButton = fragmentMiroTecBinding.callButton;
        downloadButton.setVisibility(8);
    }

    /**
     * Passes the layout id to the base fragment; the views in that layout are bound by
     * MiroTecBinder.
     */
    public MiroTecFragment() {
        super(R.layout.fragment_consult_details);
    }

    /**
     * Used by every listener to reach the presenter at click time. The same presenter is cast to
     * ConsultPresenter elsewhere in this class, so it must implement both types for those calls to
     * work.
     */
    public static final MiroTecContract presenterOf(MiroTecFragment fragment) {
        return (MiroTecContract) fragment.getPresenter();
    }

    @Override
    public Function1<View, MiroTecBinding2> getBindingInflater() {
        return MiroTecBinder.instance;
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    /**
     * resultCode -1 is Activity.RESULT_OK. A cancelled pick, a null intent or a result without a
     * data URI is ignored; otherwise the URI goes to the presenter's onFileAttached.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 961 is the request code used when attaching a file.
        if (requestCode == 961 && resultCode == -1 && intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                ConsultPresenter consultPresenter = (ConsultPresenter) getPresenter();
                consultPresenter.onFileAttached(data);
            }
        }
    }

    /**
     * Tag DLG_GET_TICKETS_ERROR sends the dialog's positive button to onClose and its negative
     * button to closing this fragment.
     */
    @Override
    public void showError(Throwable exception) {
        DialogHelper.showErrorDialog(getComponent(), exception, true, "DLG_GET_TICKETS_ERROR");
    }

    /**
     * Tag DLG_GET_TARGETS_ERROR sends positive to onBackPressed and negative to closing this
     * fragment.
     */
    @Override
    public void showNetworkError(Throwable exception) {
        DialogHelper.showErrorDialog(getComponent(), exception, true, "DLG_GET_TARGETS_ERROR");
    }

    /**
     * For tag DLG_SIGN_UP_ERROR, onDialogAction accepts only the negative button.
     */
    @Override
    public void showTimeoutError(Throwable exception) {
        DialogHelper.showErrorDialog(getComponent(), exception, false, "DLG_SIGN_UP_ERROR");
    }

    /**
     * Tag DLG_UPDATE_TICKET_ERROR is handled the same way as the sign-up error.
     */
    @Override
    public void showUnknownError(Throwable exception) {
        DialogHelper.showErrorDialog(getComponent(), exception, false, "DLG_UPDATE_TICKET_ERROR");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased at run time,
        // so a checked throwable escapes without a throws clause. The return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
