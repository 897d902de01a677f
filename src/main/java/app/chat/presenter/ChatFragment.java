/*
 * Shows one consultation chat. ChatFragment builds a ChatPresenter from the service locator and
 * then serves as its view, drawing messages, the doctor header, send controls and error dialogs
 * into FragmentChatBinding. Input flows the other way: text edits, button clicks, adapter events
 * and picked files go to the presenter, cast as ChatView. The formatters, adapter and ticket id
 * are lazy fields, built on first use and then reused. onStart starts the presenter and subscribes
 * to adapter events, and onStop stops it and disposes that subscription, so the two stay paired.
 */
package app.chat.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnerel.garvavo.App;

import app.chat.ui.ChatAdapter;
import app.chat.model.MessageState;
import app.chat.model.TimedMessage;
import app.chat.model.Visibility;
import app.chat.usecase.DownloadFile;
import app.chat.usecase.OnlineStatus;
import app.chat.usecase.ReadChat;
import app.chat.usecase.SendMessage;
import app.chat.usecase.SyncChat;
import app.chat.usecase.ValidateMessage;
import app.deeplink.Link;
import app.di.ServiceLocator;
import app.format.NameFormatter;
import app.logging.ErrorLogger;
import app.model.Ticket;
import app.mvp.MvpView;
import app.mvp.Presenter;
import app.navigation.AppRouter;
import app.navigation.DownloadLauncher;
import app.notification.PermissionStore;
import app.tallevia.TalleViaController;
import app.service.TextResolver;
import app.service.LinkService;
import app.service.UriResolver;
import app.service.store.StringStore;
import app.state.UnexpectedStateException;
import app.garvavo.auth.retry.CountdownUseCase;
import app.garvavo.remote.api.CancelSessionApi;
import app.garvavo.remote.api.ConsultRemoteApi;
import app.garvavo.remote.api.RemoteHistoryApi;
import app.time.ConsultTimeHelper;
import app.common.DialogHelper;
import app.ui.args.FragmentExtensionsKt;
import app.ui.base.BaseComponentFragment;
import app.ui.binding.FragmentChatBinding;
import app.ui.dialog.DialogAction;
import app.ui.dialog.MessageDialogFragment;
import app.usecase.FlowableUseCase;
import app.usecase.SingleUseCase;
import app.util.UriHelper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.Subject;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mts2doc.garvavo.R;

/**
 * binding, presenter and getComponent come from BaseComponentFragment. Every view method casts
 * binding to FragmentChatBinding, which matches the function that getBindingInflater returns.
 */
public final class ChatFragment
extends BaseComponentFragment
implements ChatCallbacks {

    /**
     * Reads the TICKET argument as a Number on first access, so the arguments must already hold it
     * by then; the int is cached after that.
     */
    public final Lazy ticketId = LazyKt.lazy(new TicketIdProvider());
    /**
     * Each lazy calls its provider once, on the first getValue, and caches the result; the
     * providers either pull from the app container or build a new object.
     */
    public final Lazy nameFormatter = LazyKt.lazy(NameFormatterProvider.INSTANCE);
    public final Lazy timeFormatter = LazyKt.lazy(TimeFormatterProvider.INSTANCE);
    public final Lazy adapter = LazyKt.lazy(ChatAdapterFactory.INSTANCE);
    public final Lazy fileNameResolver = LazyKt.lazy(FileNameResolverProvider.INSTANCE);

    /**
     * An inner class rather than a static one, because it needs ChatFragment.this to read the
     * fragment's arguments.
     */
    private final class TicketIdProvider extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            return ((Number)FragmentExtensionsKt.getArgument(ChatFragment.this, "TICKET")).intValue();
        }

        TicketIdProvider() {
            super(0);
        }
    }

    public ChatFragment() {
        super(R.layout.fragment_chat);
    }

    /**
     * Builds the presenter by hand from the locator. savedState is reused only when it is a
     * ChatPresenterState; null or any other type gives null state, so the presenter starts fresh.
     * The order of the final constructor arguments must match ChatPresenter's parameters.
     */
    @Override
    public Presenter createPresenter(Serializable savedState) {
        ServiceLocator locator = App.getDiContainer();
        ChatPresenter.ChatPresenterCompanion companion = ChatPresenter.DEFAULT_STATE_COMPANION;
        // Forces the lazy ticket id, so at the latest the TICKET argument is read here.
        int id = ((Number)this.ticketId.getValue()).intValue();
        ChatPresenter.ChatPresenterArgs args = new ChatPresenter.ChatPresenterArgs(id);
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // A missing container makes requireNonNull throw NullPointerException before any
        // dependency is built.
        Objects.requireNonNull(locator);
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(this, "fragment");
        ChatPresenter.ChatPresenterState state = savedState instanceof ChatPresenter.ChatPresenterState ? (ChatPresenter.ChatPresenterState) savedState : null;
        AppRouter router = locator.createVideoUiHelper(activity, this, null);
        ConsultRemoteApi ticketRemote = locator.getTicketRemote();
        RemoteHistoryApi history = (RemoteHistoryApi)locator.doctorsDataSource.getValue();
        StringStore accessTokenStore = locator.createAccessTokenStore();
        FlowableUseCase recordingRepository = locator.createRecordingRepository();
        PermissionStore permissionStore = (PermissionStore)locator.requestApi.getValue();
        // One io scheduler is shared by SyncChat, SendMessage, ReadChat, DownloadFile and
        // OnlineStatus; ValidateMessage alone runs on the computation scheduler.
        Scheduler io = Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(io, "Schedulers.io()");
        SyncChat syncChat = new SyncChat(ticketRemote, history, recordingRepository, accessTokenStore, permissionStore, io);
        SingleUseCase audioCallController = locator.createAudioCallController();
        LinkService linkService = (LinkService)locator.mediaStore.getValue();
        Scheduler computation = Schedulers.computation();
        Intrinsics.checkNotNullExpressionValue(computation, "Schedulers.computation()");
        ValidateMessage validateMessage = new ValidateMessage(linkService, computation);
        ConsultRemoteApi sendRemote = locator.getTicketRemote();
        LinkService sendLinkService = (LinkService)locator.mediaStore.getValue();
        SendMessage sendMessage = new SendMessage(sendRemote, sendLinkService, io);
        ConsultRemoteApi readRemote = locator.getTicketRemote();
        ReadChat readChat = new ReadChat(readRemote, io);
        TextResolver apiUrlProvider = (TextResolver)locator.apiUrlSource.getValue();
        UriResolver uriResolver = locator.getSessionStore();
        DownloadFile downloadFile = new DownloadFile(apiUrlProvider, uriResolver, io);
        CountdownUseCase countdown = new CountdownUseCase();
        Subject subject = locator.getSubject();
        CancelSessionApi cancelSessionApi = (CancelSessionApi)locator.specialtySource.getValue();
        StringStore onlineTokenStore = locator.createAccessTokenStore();
        OnlineStatus onlineStatus = new OnlineStatus(onlineTokenStore, cancelSessionApi, io);
        DownloadLauncher downloadLauncher = locator.createCallServiceHelper(null, locator.appContext);
        ErrorLogger errorLogger = locator.getRefreshTokenStore();
        TalleViaController callHandler = locator.getCallHandler();
        return new ChatPresenter(state, args, router, syncChat, audioCallController, validateMessage, sendMessage, readChat, downloadFile, countdown, subject, onlineStatus, callHandler, downloadLauncher, errorLogger);
    }

    /**
     * First resets the attached-file row to hidden. Only a WebLink shows it again, with its
     * resolved file name. InternalLink and ExternalLink keep it hidden and open the size or the
     * format error dialog. EmptyLink and any other Link just leave it hidden.
     */
    @Override
    public void showAttachment(Link file) {
        ((FragmentChatBinding) binding).rlAttachedFiles.setVisibility(View.GONE);
        RelativeLayout rlAttachedFiles;
        UriHelper fileNameResolver;
        String fileName;
        if (file instanceof Link.WebLink) {
            rlAttachedFiles = ((FragmentChatBinding) binding).rlAttachedFiles;
            Intrinsics.checkNotNullExpressionValue(rlAttachedFiles, "binding.rlAttachedFiles");
            rlAttachedFiles.setVisibility(View.VISIBLE);
            fileNameResolver = (UriHelper) this.fileNameResolver.getValue();
            // The name comes from the link's uri string, parsed into a Uri and passed to the
            // lazily fetched resolver.
            Uri f = Uri.parse(file.uri);
            Intrinsics.checkNotNullExpressionValue(f, "Uri.parse(file.uri)");
            fileName = fileNameResolver.getFileName(f);
            TextView txtAttachedFileName = ((FragmentChatBinding) binding).txtAttachedFileName;
            Intrinsics.checkNotNullExpressionValue(txtAttachedFileName, "binding.txtAttachedFileName");
            txtAttachedFileName.setText(fileName);
        } else {
            if (file instanceof Link.EmptyLink){
                return;
            }
            if (file instanceof Link.InternalLink) {
                DialogHelper.showErrorDialog(getComponent(), Integer.valueOf(R.string.chat_title_error), R.string.chat_size_error, null, 4, null);
            } else if (file instanceof Link.ExternalLink){
                DialogHelper.showErrorDialog(getComponent(), Integer.valueOf(R.string.chat_title_error), R.string.chat_format_error, null, 4, null);
            }else {
                return;
            }
        }
    }

    /**
     * Handles the two dialogs this fragment tags itself. A null tag or any other tag, such as
     * DLG_CALL_ENDED, falls through to the base class.
     */
    @Override
    public void onDialogAction(MessageDialogFragment dialogFragment, DialogAction whichButton) {
        Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
        Intrinsics.checkNotNullParameter(whichButton, "whichButton");
        String tag = dialogFragment.getTag();
        if (tag != null) {
            switch (tag) {
                case "DLG_SEND_MESSAGE_ERROR":
                    if (!Intrinsics.areEqual(whichButton, DialogAction.Dismiss.INSTANCE)) {
                        // Only Dismiss is expected on the send error. Any other button throws
                        // UnexpectedStateException, unchecked through sneakyThrow, and the dialog
                        // stays open.
                        throw sneakyThrow(new UnexpectedStateException("Unexpected dialog button was clicked", null, 2));
                    }
                    DialogHelper.dismissDialog(this);
                    return;
                case "DLG_LOAD_CHAT_ERROR":
                    // On the load error, Positive asks the presenter to openAttachment and Dismiss
                    // closes the dialog. Any other button is ignored, and the dialog is not passed
                    // on to the base class.
                    if (Intrinsics.areEqual(whichButton, DialogAction.Positive.INSTANCE)) {
                        ((ChatView) this.getPresenter()).openAttachment();
                    } else if (Intrinsics.areEqual(whichButton, DialogAction.Dismiss.INSTANCE)) {
                        DialogHelper.dismissDialog(this);
                    }
                    return;
            }
        }
        super.onDialogAction(dialogFragment, whichButton);
    }

    /**
     * Only empties the message input box; no progress view is changed.
     */
    @Override
    public void hideLoading() {
        EditText editMessage = ((FragmentChatBinding) binding).editMessage;
        Intrinsics.checkNotNullExpressionValue(editMessage, "binding.editMessage");
        editMessage.getText().clear();
    }

    /**
     * Formats timeMillis with the lazily built time helper and puts the text in txtTimeLeft.
     */
    @Override
    public void setLastReadTime(long timeMillis) {
        ConsultTimeHelper timeHelper = (ConsultTimeHelper) timeFormatter.getValue();
        String lastUpdate = timeHelper.format(timeMillis);
        TextView txtTimeLeft = ((FragmentChatBinding) binding).txtTimeLeft;
        Intrinsics.checkNotNullExpressionValue(txtTimeLeft, "binding.txtTimeLeft");
        txtTimeLeft.setText(lastUpdate);
    }

    /**
     * Replaces the contents of the adapter's own list in place, then redraws every row with
     * notifyDataSetChanged. There is no per-item diff, so each call costs a full rebind.
     */
    @Override
    public void showMessages(List<TimedMessage> uiMessages, TimedMessage scrollTo) {
        Intrinsics.checkNotNullParameter(uiMessages, "uiMessages");
        ChatAdapter adapter = this.getAdapter();
        List<TimedMessage> messages = adapter.messages;
        messages.clear();
        messages.addAll(uiMessages);
        adapter.notifyDataSetChanged();

        // Scrolls to scrollTo when it is given, else to the last row. With 5 messages and null
        // scrollTo the index is max(4, 0) = 4; an empty list gives max(-1, 0) = 0.
        int index = (scrollTo != null)
                ? uiMessages.indexOf(scrollTo)
                : Math.max(uiMessages.size() - 1, 0);

        ((FragmentChatBinding) binding).rvMessages.scrollToPosition(index);
    }

    /**
     * All three controls are hidden first, so each call sets them from scratch. HIDE shows only
     * the delete button, SHOW shows send and delete, PROGRESS shows only the spinner, and any
     * other value leaves all three hidden.
     */
    @Override
    public void showNewMessages(Visibility state) {
        Intrinsics.checkNotNullParameter(state, "state");
        ImageView imgSend = ((FragmentChatBinding) binding).imgSend;
        Intrinsics.checkNotNullExpressionValue(imgSend, "binding.imgSend");
        imgSend.setVisibility(View.GONE);
        ProgressBar progressSend = ((FragmentChatBinding) binding).progressSend;
        Intrinsics.checkNotNullExpressionValue(progressSend, "binding.progressSend");
        progressSend.setVisibility(View.GONE);
        ImageView imgDeleteFile = ((FragmentChatBinding) binding).imgDeleteFile;
        Intrinsics.checkNotNullExpressionValue(imgDeleteFile, "binding.imgDeleteFile");
        imgDeleteFile.setVisibility(View.GONE);
        switch (state) {
            case HIDE: {
                imgDeleteFile = ((FragmentChatBinding) binding).imgDeleteFile;
                Intrinsics.checkNotNullExpressionValue(imgDeleteFile, "binding.imgDeleteFile");
                imgDeleteFile.setVisibility(View.VISIBLE);
                break;
            }
            case SHOW: {
                imgSend = ((FragmentChatBinding) binding).imgSend;
                Intrinsics.checkNotNullExpressionValue(imgSend, "binding.imgSend");
                imgSend.setVisibility(View.VISIBLE);
                imgDeleteFile = ((FragmentChatBinding) binding).imgDeleteFile;
                Intrinsics.checkNotNullExpressionValue(imgDeleteFile, "binding.imgDeleteFile");
                imgDeleteFile.setVisibility(View.VISIBLE);
                break;
            }
            // The last case, so leaving out break changes nothing.
            case PROGRESS: {
                progressSend = ((FragmentChatBinding) binding).progressSend;
                Intrinsics.checkNotNullExpressionValue(progressSend, "binding.progressSend");
                progressSend.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the header from the ticket's doctor and sets which bars show from ticket.status. Glide
     * loads the avatar URL into imgAvatar asynchronously.
     */
    @Override
    public void showMessageSource(Ticket ticket, boolean hasAudio) {
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        com.bumptech.glide.Glide.with(((FragmentChatBinding) binding).imgAvatar).load(ticket.doctor.avatar).into(((FragmentChatBinding) binding).imgAvatar);
        TextView txtName = ((FragmentChatBinding) binding).txtName;
        Intrinsics.checkNotNullExpressionValue(txtName, "binding.txtName");
        NameFormatter formatter = (NameFormatter) nameFormatter.getValue();
        // The name parts go to the formatter in the order surname, firstName, middleName. Each
        // must be non-null, or checkNotNull throws before the name text is set.
        String email = ticket.doctor.surname;
        Intrinsics.checkNotNull(email);
        String firstName = ticket.doctor.firstName;
        Intrinsics.checkNotNull(firstName);
        String lastName = ticket.doctor.middleName;
        Intrinsics.checkNotNull(lastName);
        txtName.setText(formatter.format(email, firstName, lastName));
        // With hasAudio, the video button shows and a click calls close on the presenter. Without
        // it, the button is hidden and gets the no-op listener, replacing any close handler set by
        // an earlier call.
        if (hasAudio) {
            ImageView imgVideo = ((FragmentChatBinding) binding).imgVideo;
            Intrinsics.checkNotNullExpressionValue(imgVideo, "binding.imgVideo");
            imgVideo.setVisibility(View.VISIBLE);
            ((FragmentChatBinding) binding).imgVideo.setOnClickListener(v -> getChatPresenter(ChatFragment.this).close());
        } else {
            ImageView imgVideo = ((FragmentChatBinding) binding).imgVideo;
            Intrinsics.checkNotNullExpressionValue(imgVideo, "binding.imgVideo");
            imgVideo.setVisibility(View.GONE);
            ((FragmentChatBinding) binding).imgVideo.setOnClickListener(NoOpClickListener.INSTANCE);
        }

        // Cases that break go on to hide llVideo below. NEW, COMPLETED, CANCEL, PENDING and
        // WAITING_CONCLUSION also hide the message bar, and BEFORE and AFTER show it. DURING shows
        // both bars and returns early; any other status returns with both left as they were.
        switch (ticket.status) {
            case NEW:
            case COMPLETED:
            case CANCEL:
            case PENDING:
            case WAITING_CONCLUSION:
            {
                LinearLayout llMessage = ((FragmentChatBinding) binding).llMessage;
                Intrinsics.checkNotNullExpressionValue(llMessage, "binding.llMessage");
                llMessage.setVisibility(View.GONE);
                break;
            }
            case BEFORE:
            case AFTER:
            {
                LinearLayout llMessage = ((FragmentChatBinding) binding).llMessage;
                Intrinsics.checkNotNullExpressionValue(llMessage, "binding.llMessage");
                llMessage.setVisibility(View.VISIBLE);
                break;
            }
            case DURING: {
                LinearLayout llVideo;
                LinearLayout llMessage = ((FragmentChatBinding) binding).llMessage;
                Intrinsics.checkNotNullExpressionValue(llMessage, "binding.llMessage");
                llMessage.setVisibility(View.VISIBLE);
                llVideo = ((FragmentChatBinding) binding).llVideo;
                Intrinsics.checkNotNullExpressionValue(llVideo, "binding.llVideo");
                llVideo.setVisibility(View.VISIBLE);
                return;
            }
            default:
                return;
        }
        LinearLayout llVideo = ((FragmentChatBinding) binding).llVideo;
        Intrinsics.checkNotNullExpressionValue(llVideo, "binding.llVideo");
        llVideo.setVisibility(View.GONE);
    }

    /**
     * Toggles the progressBg overlay; false uses GONE, so the hidden view takes no layout space
     * either.
     */
    @Override
    public void setRefreshing(boolean visible) {
        FrameLayout progressBg = ((FragmentChatBinding) binding).progressBg;
        Intrinsics.checkNotNullExpressionValue(progressBg, "binding.progressBg");
        progressBg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on every start. It starts the presenter, then subscribes to the shared adapter's events
     * and stores the Disposable for onStop to release.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.start();
            subscription = getAdapter().events.subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // Incoming messages open the presenter's message dialog and Outgoing ones go
                    // to showMessageType; any other MessageState is ignored. Stream errors go to
                    // RxJava's missing-error handler, and completion does nothing.
                    MessageState state = (MessageState)o;
                    if (state instanceof MessageState.Incoming) {
                        getChatPresenter(ChatFragment.this).showMessageDialog(state.message);
                    } else if (state instanceof MessageState.Outgoing) {
                        getChatPresenter(ChatFragment.this).showMessageType(state.message);
                    }
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);

        } else {
            // Reached only when presenter was never set; this throws, so the fragment does not run
            // without a presenter.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
    }

    /**
     * The adapter-event subscription from the latest onStart; null until the first onStart, and
     * replaced on each later one.
     */
    public Disposable subscription;

    /**
     * Stops the presenter and disposes the subscription, so adapter events are no longer forwarded
     * while stopped. The disposed value stays in the field until the next onStart overwrites it.
     */
    @Override
    public void onStop() {
        super.onStop();
        Presenter current = presenter;
        if (current != null) {
            current.stop();
            if (subscription != null) {
                subscription.dispose();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
    }

    /**
     * Wires the list and the input each time a view is created. The list gets the shared lazy
     * adapter with a vertical layout. A watcher sends the full text to showText after every edit.
     * The four buttons get their listeners.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentChatBinding chatBinding = (FragmentChatBinding) binding;
        RecyclerView rvMessages = chatBinding.rvMessages;
        Intrinsics.checkNotNullExpressionValue(rvMessages, "rvMessages");
        rvMessages.setAdapter(this.getAdapter());
        RecyclerView rvMessages2 = chatBinding.rvMessages;
        Intrinsics.checkNotNullExpressionValue(rvMessages2, "rvMessages");
        // false means not reversed, so index 0 sits at the top and the highest index, which
        // showMessages scrolls to by default, is at the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext(), RecyclerView.VERTICAL, false);
        rvMessages2.setLayoutManager(layoutManager);

        TextView editMessage = chatBinding.editMessage;
        Intrinsics.checkNotNullExpressionValue(editMessage, "editMessage");
        editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                getChatPresenter(ChatFragment.this).showText(String.valueOf(editable));
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int count, int after) {
            }
        });

        // The index picks the ChatClickListener branch: attach 0 calls showErrorResource(1001),
        // send 1 calls scrollToBottom, delete 2 calls showPicker and back 3 calls hideProgress.
        chatBinding.imgAttach.setOnClickListener(new ChatClickListener(0, this));
        chatBinding.imgSend.setOnClickListener(new ChatClickListener(1, this));
        chatBinding.imgDeleteFile.setOnClickListener(new ChatClickListener(2, this));
        chatBinding.imgBack.setOnClickListener(new ChatClickListener(3, this));
    }

    /**
     * Static, so listener classes holding only a fragment reference can reach the presenter; the
     * cast throws ClassCastException if the presenter does not implement ChatView.
     */
    public static final ChatView getChatPresenter(ChatFragment fragment) {
        return (ChatView) fragment.getPresenter();
    }

    /**
     * Every call returns the same lazily built adapter, so the RecyclerView, showMessages and the
     * event subscription all share one instance.
     */
    public final ChatAdapter getAdapter() {
        return (ChatAdapter)this.adapter.getValue();
    }

    @Override
    public MvpView getUi() {
        return this;
    }

    /**
     * The shared function that binds a root View to FragmentChatBinding, which the binding casts
     * in this class rely on.
     */
    @Override
    public Function1<View, FragmentChatBinding> getBindingInflater() {
        return ChatBindingFactory.INSTANCE;
    }

    /**
     * Shows the call-ended info dialog with an OK button under tag DLG_CALL_ENDED. onDialogAction
     * has no case for that tag, so its buttons go to the base class.
     */
    @Override
    public void showLoading() {
        DialogHelper.showInfoDialog(getComponent(), null, R.string.chat_call_ended_message, R.string.dialog_ok, null, "DLG_CALL_ENDED", false, 41, null);
    }

    /**
     * Acts only on request code 1001, the value the attach listener passes to showErrorResource. A
     * null Intent or a null data Uri is ignored; otherwise the picked Uri goes to the presenter's
     * showFile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            Uri uri;
            if (data != null) {
                uri = data.getData();
            } else {
                uri = null;
            }
            if (uri != null) {
                ((ChatView)this.getPresenter()).showFile(uri);
            }
        }
    }

    /**
     * Uses false and the tag DLG_SEND_MESSAGE_ERROR, which onDialogAction expects to be closed
     * only with Dismiss.
     */
    @Override
    public void showSendError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        DialogHelper.showThrowableDialog(getComponent(), error, false, "DLG_SEND_MESSAGE_ERROR");
    }

    /**
     * Uses true and the tag DLG_LOAD_CHAT_ERROR, whose Positive button onDialogAction routes to
     * the presenter's openAttachment.
     */
    @Override
    public void showLoadError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        DialogHelper.showThrowableDialog(getComponent(), error, true, "DLG_LOAD_CHAT_ERROR");
    }

    // Throws the exception without declaring it, as the Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception propagates as it is. The
        // method never returns, and its RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
