/*
 * Drives one chat screen: it loads and formats the chat's messages, keeps a draft message (text
 * plus optional attachment) that must pass validation before it can be sent, and reacts to ticket,
 * call-state and call-event streams. The draft lives in ChatPresenterState, and every draft edit
 * goes through verifyMessage, whose success handler replaces the state and calls updateControls to
 * show or hide the send control. start resolves the state, subscribes to the ticket/call and
 * call-event streams, then refreshes the controls and calls loadMessages; stop tears those
 * subscriptions down. Results are observed on the Android main thread before any view call.
 */
package app.chat.presenter;

import android.net.Uri;
import android.util.Log;

import app.navigation.AppRouter;
import app.navigation.DownloadLauncher;
import app.chat.usecase.SendMessage.SendMessageArgs;
import app.chat.usecase.SyncChat.SyncChatArgs;
import app.chat.usecase.OnlineStatus.OnlineStatusArgs;
import app.chat.usecase.ReadChat.ReadChatArgs;
import app.chat.usecase.DownloadFile.DownloadFileArgs;
import app.chat.usecase.DownloadTarget;
import app.chat.usecase.ValidateMessage.ValidateMessageArgs;
import app.garvavo.profile.StartTicketSessionUseCase.StartTicketSessionArgs;
import app.model.Ticket;
import app.model.CallState;
import app.model.chat.ChatMessage;
import app.model.chat.MessageAttachment;
import app.model.chat.Message;
import app.deeplink.Link;
import app.service.ChatMode;
import app.logging.ErrorLogger;
import app.ui.base.LogoutPresenter;
import app.tallevia.TalleViaController;
import app.garvavo.auth.retry.CountdownUseCase.DeadlineArgs;
import app.chat.model.TimedMessage;
import app.chat.model.Visibility;
import app.time.DefaultTimeFormatter;
import app.time.ConsultTimeHelper;

import app.common.DialogHelper;
import app.mvp.PresenterArgs;
import app.mvp.PresenterState;
import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;
import app.usecase.SingleUseCase;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function1;
import u.s.c.i;
import kotlin.jvm.internal.Reflection;

/**
 * Presenter bound to a ChatCallbacks view, with ChatPresenterState holding the draft and
 * ChatPresenterArgs the chat id; it implements ChatView so the view can call into it.
 */
public final class ChatPresenter extends LogoutPresenter<ChatCallbacks, ChatPresenter.ChatPresenterState, ChatPresenter.ChatPresenterArgs> implements ChatView {
    
    /**
     * Logger for info and failure messages under the ChatPresenter tag.
     */
    public final ErrorLogger log;
    
    public final SingleUseCase<SyncChatArgs, List<ChatMessage>> getChatMessagesAction;
    
    public final SingleUseCase<StartTicketSessionArgs, Ticket> getTicketAction;
    
    public final FlowableUseCase<DownloadFileArgs, DownloadTarget> downloadFileAction;
    
    /**
     * Validates a candidate text and attachment uri and yields the draft to store.
     */
    public final FlowableUseCase<ValidateMessageArgs, MessageAttachment> verifyMessageAction;
    
    public final CompletableUseCase<SendMessageArgs> sendMessageAction;
    
    public final CompletableUseCase<ReadChatArgs> readMessageAction;
    
    /**
     * Countdown started from a ticket's stop time; its values reach the view through
     * TimeLeftConsumer.
     */
    public final SingleUseCase<DeadlineArgs, Long> timerAction;
    
    public final CompletableUseCase<OnlineStatusArgs> onlineAction;
    
    /**
     * Call-state stream paired with the ticket in start.
     */
    public final Observable<CallState> callIsStartedSubject;
    
    /**
     * Source of call events; start watches it for the first ended call of this chat.
     */
    public final TalleViaController videoHelperWrapper;
    
    /**
     * Starts remote file downloads for showMessageType.
     */
    public final DownloadLauncher serviceRouter;
    
    /**
     * Current message load; replaced on each load and disposed in stop.
     */
    public io.reactivex.rxjava3.disposables.Disposable loadMessagesSubscription;
    
    /**
     * Current validation; disposed before each new one and in stop.
     */
    public io.reactivex.rxjava3.disposables.Disposable verifySubscription;
    
    public io.reactivex.rxjava3.disposables.Disposable sendSubscription;
    
    /**
     * Current countdown; replaced on each qualifying ticket emission and disposed in stop.
     */
    public io.reactivex.rxjava3.disposables.Disposable timerSubscription;
    
    /**
     * Waits for the first ended call of this chat; disposed in stop.
     */
    public io.reactivex.rxjava3.disposables.Disposable eventSubscription;
    
    /**
     * The same disposable that start adds to the base disposables.
     */
    public io.reactivex.rxjava3.disposables.Disposable startSubscription;
    
    public io.reactivex.rxjava3.disposables.Disposable readSubscription;
    
    /**
     * Online-status call, captured at subscription time so stop can cancel it.
     */
    public io.reactivex.rxjava3.disposables.Disposable onlineSubscription;
    
    /**
     * Holds the download subscriptions made by showMessageType.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable;
    
    /**
     * Formats each message's date in loadMessages; created in the constructor.
     */
    public ConsultTimeHelper dateFormatter;
    
    /**
     * Empty draft used as the fallback state and after each successful send.
     */
    public static final ChatPresenterState DEFAULT_STATE;
    
    public static final String[] ALLOWED_MIME_TYPES;
    
    public static final ChatPresenterCompanion DEFAULT_STATE_COMPANION = new ChatPresenterCompanion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    
    @Override
    public void scrollToBottom() {
        DialogHelper.logInfo(this.log, "ChatPresenter", "[by user] sendMessage", null, 4, null);
        // Sends the draft from the current state to the chat from the arguments; the send control
        // shows PROGRESS until a handler sets it to SHOW on failure or HIDE after success, which
        // also resets the draft to DEFAULT_STATE.
        SendMessageArgs args = new SendMessageArgs(((ChatPresenterArgs) this.arguments).chatId, ((ChatPresenterState) this.requireState()).draftMessage);
        this.requireUi().showNewMessages(Visibility.PROGRESS);
        DialogHelper.logInfo(this.log, "ChatPresenter", "sendMessageAction", null, 4, null);
        io.reactivex.rxjava3.core.Completable sendCompletable = this.sendMessageAction.execute(args).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        i.d(sendCompletable, "sendMessageAction(args)\n\u2026dSchedulers.mainThread())");
        // On failure the state is left untouched, so the same draft stays in place; the error is
        // logged and shown and the send control returns to SHOW.
        final class SendErrorHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements Function1<Throwable, kotlin.Unit> {
            
            final ChatPresenter presenter;
            
            @Override
            public kotlin.Unit invoke(Throwable err) {
                i.e(err, "err");
                this.presenter.log.log("ChatPresenter", "sendMessageAction failed", err);
                this.presenter.requireUi().showSendError(err);
                this.presenter.requireUi().showNewMessages(Visibility.SHOW);
                return kotlin.Unit.INSTANCE;
            }
            
            SendErrorHandler(ChatPresenter presenter) {
                super(1);
                this.presenter = presenter;
            }
        }
        // Each call replaces sendSubscription; a new send does not cancel an earlier one still in
        // flight.
        this.sendSubscription = io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(sendCompletable, new SendErrorHandler(this), new SendSuccessHandler(this));
    }
    
    /**
     * Enables the send control (SHOW) for text with no link, text with a web link, or no text with
     * a web link; every other mix hides it. For example, DEFAULT_STATE's EmptyMessage with
     * EmptyLink gives HIDE, and swapping in a WebLink gives SHOW.
     */
    public final void updateControls(MessageAttachment draftMessage) {
        Message message = draftMessage.message;
        Link link = draftMessage.attachment;
        boolean enable = message instanceof Message.TextMessage && link instanceof Link.EmptyLink || message instanceof Message.TextMessage && link instanceof Link.WebLink || message instanceof Message.EmptyMessage && link instanceof Link.WebLink;
        this.requireUi().showNewMessages(enable ? Visibility.SHOW : Visibility.HIDE);
    }
    
    /**
     * Runs the validation use case on a candidate text and attachment uri; the validated result,
     * not these arguments, becomes the new draft.
     */
    public final void verifyMessage(ValidateMessageArgs args) {
        DialogHelper.logInfo(this.log, "ChatPresenter", "verifyMessageAction", null, 4, null);
        // Disposing the earlier validation first means only the latest edit can update the state,
        // so a slow earlier result cannot overwrite a newer draft.
        io.reactivex.rxjava3.disposables.Disposable ver = this.verifySubscription;
        if (ver != null) {
            ver.dispose();
        }

        Single verifyResult = this.verifyMessageAction.execute(args).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        i.d(verifyResult, "verifyMessageAction(args\u2026dSchedulers.mainThread())");
        // A failed validation only logs and ends the refresh indicator; the previous draft and
        // controls stay as they were.
        final class VerifyErrorHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements Function1<Throwable, kotlin.Unit> {
            
            final ChatPresenter presenter;
            
            @Override
            public kotlin.Unit invoke(Throwable err) {
                i.e(err, "err");
                this.presenter.log.log("ChatPresenter", "verifyMessageAction failed", err);
                this.presenter.requireUi().setRefreshing(false);
                return kotlin.Unit.INSTANCE;
            }
            
            VerifyErrorHandler(ChatPresenter presenter) {
                super(1);
                this.presenter = presenter;
            }
        }
        this.verifySubscription = io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(verifyResult, new VerifyErrorHandler(this), new VerifySuccessHandler(this));
    }
    
    @Override
    public void showMessageType(ChatMessage message) {
        i.e(message, "message");
        DialogHelper.logInfo(this.log, "ChatPresenter", "[by user] downloadFile", null, 4, null);
        DialogHelper.logInfo(this.log, "ChatPresenter", "downloadFileAction", null, 4, null);
        // Downloads the file attached to the given message of this chat; the message is expected
        // to carry a file name.
        String fileName = message.fileName;
        i.c(fileName);
        io.reactivex.rxjava3.disposables.Disposable dis = this.downloadFileAction.execute(new DownloadFileArgs(((ChatPresenterArgs) this.arguments).chatId, message.id, ChatMode.CHAT, fileName)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.functions.Consumer() {
            @Override
            public void accept(Object o1) {
                DownloadTarget target = (DownloadTarget) o1;
                // A local target is opened at once through the app router; a remote one is handed
                // to serviceRouter to download by name and path. Any other subtype does neither
                // but still logs success.
                if (target instanceof DownloadTarget.DownloadTargetLocal) {
                    ChatPresenter.this.globalRouter.openUri(((DownloadTarget.DownloadTargetLocal) target).uri);
                } else if (target instanceof DownloadTarget.DownloadTargetRemote) {
                    ChatPresenter.this.serviceRouter.startDownload(((DownloadTarget.DownloadTargetRemote) target).name, ((DownloadTarget.DownloadTargetRemote) target).remotePath, ChatMode.CHAT);
                }
                DialogHelper.logInfo(ChatPresenter.this.log, "ChatPresenter", "downloadFileAction ok", null, 4, null);
            }
        }, new io.reactivex.rxjava3.functions.Consumer() {
            @Override
            public void accept(Object o2) {
                Throwable e1 = (Throwable) o2;
                ChatPresenter.this.log.log("ChatPresenter", "downloadFileAction failed", e1);
            }
        });
        // Download subscriptions are collected in compositeDisposable, separate from the base
        // disposables set that stop clears.
        this.compositeDisposable.add(dis);
    }
    
    @Override
    public void showText(String message) {
        // Handles edited draft text: the text is revalidated, so the stored draft changes only
        // once validation succeeds.
        DialogHelper.logInfo(this.log, "ChatPresenter", "[by user] onMessageChanged", null, 4, null);
        if (i.a(((ChatPresenterState) this.requireState()).draftMessage.message.getText(), message)) {
            return;
        }
        // The attachment uri is carried over (null when there is no attachment) so editing text
        // keeps an attached file.
        Link attachment = ((ChatPresenterState) this.requireState()).draftMessage.attachment;
        String uri = attachment != null ? attachment.uri : null;
        this.verifyMessage(new ValidateMessageArgs(message, uri));
    }
    
    @Override
    public void hideProgress() {
        // Leaves the chat screen by navigating back.
        this.globalRouter.goBack();
    }
    
    @Override
    public void showPicker() {
        // Removes the attachment: with no attachment uri there is nothing to remove; otherwise the
        // text alone (null when there is no message) is revalidated with a null uri.
        DialogHelper.logInfo(this.log, "ChatPresenter", "[by user] onDeleteFile", null, 4, null);
        if (((ChatPresenterState) this.requireState()).draftMessage.attachment.uri == null) {
            return;
        }

        Message draftText = ((ChatPresenterState) this.requireState()).draftMessage.message;
        String text;
        if (draftText != null) {
            text = draftText.getText();
        } else {
            text = null;
        }

        this.verifyMessage(new ValidateMessageArgs(text, (String) null));
    }
    
    @Override
    public void showFile(Uri file) {
        i.e(file, "uri");
        DialogHelper.logInfo(this.log, "ChatPresenter", "[by user] onAttchFile", null, 4, null);
        if (i.a(((ChatPresenterState) this.requireState()).draftMessage.attachment.uri, file.toString())) {
            return;
        }

        Message draftText = ((ChatPresenterState) this.requireState()).draftMessage.message;
        String text;
        if (draftText != null) {
            text = draftText.getText();
        } else {
            text = null;
        }

        // Attaches a picked file by revalidating the current text with the file's uri in string
        // form.
        String fileUri = file.toString();
        this.verifyMessage(new ValidateMessageArgs(text, fileUri));
    }
    
    @Override
    public void showErrorResource(int message) {
        DialogHelper.logInfo(this.log, "ChatPresenter", "[by user] onChooseFile", null, 4, null);
        // Forwards the given int together with ALLOWED_MIME_TYPES to the router's
        // handlePermissionResult.
        this.globalRouter.handlePermissionResult(message, ALLOWED_MIME_TYPES);
    }
    
    @Override
    public void openAttachment() {
        // Reloads the message list by the same path that start uses.
        this.loadMessages();
    }
    
    @Override
    public void showMessageDialog(ChatMessage message) {
        i.e(message, "message");
        // Marks a message read only when it is incoming and not already READ; outgoing or
        // already-read messages make no call. Success and failure are both ignored, and each call
        // replaces readSubscription.
        if (message.state == ChatMessage.MessageState.READ || message.type != ChatMessage.MessageType.INCOMING) {
            return;
        }
        this.readSubscription = this.readMessageAction.execute(new ReadChatArgs(message, ((ChatPresenterArgs) this.arguments).chatId)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe((io.reactivex.rxjava3.functions.Action) NoOpAction.INSTANCE, (io.reactivex.rxjava3.functions.Consumer) SilentErrorConsumer.INSTANCE);
    }
    
    @Override
    public void close() {
        // Calls the app router's showLoading; the view is not touched here.
        this.globalRouter.showLoading();
    }
    
    public final void loadMessages() {
        // Shows the refresh indicator; both the success and the error handler below turn it off.
        this.requireUi().setRefreshing(true);

        // The online-status call must complete before messages are fetched: andThen subscribes to
        // the sync only after it, and an online failure skips the fetch and goes to the error
        // handler.
        io.reactivex.rxjava3.core.Completable onlineCompletable = this.onlineAction.execute(new OnlineStatusArgs());
        io.reactivex.rxjava3.functions.Consumer f1 = new io.reactivex.rxjava3.functions.Consumer() {
            @Override
            public void accept(Object o1) {
                io.reactivex.rxjava3.disposables.Disposable c1 = (io.reactivex.rxjava3.disposables.Disposable) o1;
                // Keeping the online call's disposable lets stop cancel it while it is still
                // running.
                onlineSubscription = c1;
            }
        };
        Observable messagesObservable = onlineCompletable.doOnSubscribe(f1).andThen(this.getChatMessagesAction.execute(new SyncChatArgs(((ChatPresenterArgs) this.arguments).chatId))).map(new io.reactivex.rxjava3.functions.Function() {
            @Override
            public Object apply(Object o1) {
                Iterable iterable = (List) o1;
                i.d(iterable, "messages");
                // Sized to the input, so the output holds one TimedMessage per message, in the
                // same order.
                ArrayList list = new ArrayList<>(((List) iterable).size());
                for (ChatMessage chatMessage : (Iterable<ChatMessage>) iterable) {
                    // Prefer the second date and fall back to the first one
                    Date date = chatMessage.updatedAt;
                    if (date == null) {
                        date = chatMessage.createdAt;
                    }
                    // The chosen date is formatted with dateFormatter, a DefaultTimeFormatter
                    // unless replaced.
                    String formattedDate = dateFormatter.format(date);
                    list.add(new TimedMessage(chatMessage, formattedDate));
                }
                return list;
            }
        }).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        i.d(messagesObservable, "onlineAction(OnlineActio\u2026dSchedulers.mainThread())");
        final class MessagesLoadedHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements Function1<List<TimedMessage>, kotlin.Unit> {
            
            final ChatPresenter presenter;
            
            @Override
            public kotlin.Unit invoke(List<TimedMessage> messages) {
                // Finds the first incoming message not yet READ, by the same rule as
                // showMessageDialog, and passes it (null when there is none) with the full list to
                // the view. For example, for [outgoing, incoming READ, incoming unread, incoming
                // unread] the third item is chosen.
                this.presenter.requireUi().setRefreshing(false);
                i.d(messages, "messages");
                Iterator iterator = messages.iterator();

                Object candidate;
                while (true) {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }

                    candidate = iterator.next();
                    TimedMessage timedMessage = (TimedMessage) candidate;
                    boolean unreadMessage;
                    if (timedMessage.message.state != ChatMessage.MessageState.READ && timedMessage.message.type == ChatMessage.MessageType.INCOMING) {
                        unreadMessage = true;
                    } else {
                        unreadMessage = false;
                    }

                    if (unreadMessage) {
                        break;
                    }
                }

                TimedMessage firstUnreadMessage = (TimedMessage) candidate;
                this.presenter.requireUi().showMessages(messages, firstUnreadMessage);
                return kotlin.Unit.INSTANCE;
            }
            
            MessagesLoadedHandler(ChatPresenter presenter) {
                super(1);
                this.presenter = presenter;
            }
        }
        MessagesLoadedHandler loadedHandler = new MessagesLoadedHandler(this);
        final class LoadMessagesErrorHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements Function1<Throwable, kotlin.Unit> {
            
            final ChatPresenter presenter;
            
            @Override
            public kotlin.Unit invoke(Throwable err) {
                i.e(err, "err");
                // Errors go to the Android log under the presenter's simple class name rather than
                // through log, then the indicator stops and the error is shown.
                Log.e(((kotlin.jvm.internal.ClassReference) Reflection.getOrCreateKotlinClass(this.presenter.getClass())).getSimpleName(), err.getMessage(), err);
                this.presenter.requireUi().setRefreshing(false);
                this.presenter.requireUi().showLoadError(err);
                return kotlin.Unit.INSTANCE;
            }
            
            LoadMessagesErrorHandler(ChatPresenter presenter) {
                super(1);
                this.presenter = presenter;
            }
        }
        // The completion callback does nothing; each call replaces loadMessagesSubscription
        // without disposing an earlier load.
        this.loadMessagesSubscription = io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(messagesObservable, new LoadMessagesErrorHandler(this), () -> kotlin.Unit.INSTANCE, loadedHandler);
    }
    
    @Override
    public void start() {
        // State resolution order is the current state, else the initial state, else DEFAULT_STATE;
        // it has to run before requireState is used below.
        ChatPresenterState currentState = this.state;
        if (currentState == null) {
            currentState = this.initialState;
        }

        this.state = currentState == null ? DEFAULT_STATE : currentState;

        // The ticket is fetched by this chat's id; its status and stop time drive the countdown
        // below.
        Observable ticketSubject = this.getTicketAction.execute(new StartTicketSessionArgs(((ChatPresenterArgs) this.arguments).chatId));
        Observable callIsStartedSubject = this.callIsStartedSubject;
        i.e(ticketSubject, "source1");
        i.e(callIsStartedSubject, "source2");
        // Pairs every ticket update with the latest call state
        // Emits only once both sources have emitted, then again on every change of either one. The
        // buffer is twice the default size.
        Observable combined = io.reactivex.rxjava3.kotlin.Observables.INSTANCE.combineLatest(ticketSubject, callIsStartedSubject);
        i.d(combined, "Observable.combineLatest\u2026> { t1, t2 -> t1 to t2 })");
        Observable combinedOnMain = combined.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.rxjava3.functions.Consumer pairConsumer = new io.reactivex.rxjava3.functions.Consumer() {
            @Override
            public void accept(Object o1) {
                kotlin.Pair pair = (kotlin.Pair) o1;
                Ticket ticket = (Ticket) pair.getFirst();
                // The view gets true only when the call state is CallState.Started.
                boolean callState = (CallState) pair.getSecond() instanceof CallState.Started;
                // Only a ticket whose status has ordinal 3 starts the countdown to its stop time.
                // Each qualifying emission disposes the previous countdown before replacing
                // timerSubscription.
                if (ticket.status.ordinal() == 3) {
                    if (timerSubscription != null) {
                        timerSubscription.dispose();
                    }
                    // The countdown takes the ticket's stop time in epoch milliseconds; each value
                    // it emits goes to the view through TimeLeftConsumer, and its failures are
                    // dropped.
                    timerSubscription = timerAction.execute(new DeadlineArgs(ticket.dateStop.getTime())).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TimeLeftConsumer(ChatPresenter.this), (io.reactivex.rxjava3.functions.Consumer) QuietErrorConsumer.INSTANCE);
                }

                // Runs for every pair, whatever the ticket status.
                requireUi().showMessageSource(ticket, callState);
            }
        };
        // Errors are dropped by SwallowErrorConsumer and end the stream, so later ticket or call
        // changes no longer reach the view.
        io.reactivex.rxjava3.disposables.Disposable startDisposable = combinedOnMain.subscribe(pairConsumer, (io.reactivex.rxjava3.functions.Consumer) SwallowErrorConsumer.INSTANCE);
        i.d(startDisposable, "Observables\n            \u2026ODO:Handle\n            })");
        // Added to the base disposables so that clear in stop cancels it; startSubscription keeps
        // a second reference.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(startDisposable, this.disposables);
        this.startSubscription = startDisposable;
        // Waits for the first matching call event of this chat, then notifies the view
        Observable callEvents = this.videoHelperWrapper.observeEvents().filter(new io.reactivex.rxjava3.functions.Predicate() {
            @Override
            public boolean test(Object o1) {
                // The first filter keeps events whose sessionId passes a check against the chat id
                // in text form; FileEventFilter then keeps only Ended events.
                return i.a(((app.call.model.CallState) o1).sessionId, String.valueOf(((ChatPresenterArgs) ChatPresenter.this.arguments).chatId));
            }
        }).filter(FileEventFilter.INSTANCE);
        Observable firstEvent = callEvents.take(1L);
        // ignoreElements turns the single taken event into completion, so the view's showLoading
        // runs once; it also runs if the event stream completes without a match. Subscription
        // happens on the io scheduler and the callback on the main thread.
        this.eventSubscription = firstEvent.ignoreElements().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.functions.Action() {
            @Override
            public final void run() {
                ChatPresenter.this.requireUi().showLoading();
            }
        });
        ChatPresenterState chatPresenterState = (ChatPresenterState) this.requireState();
        // Refreshes the send control from the resolved draft, then loads messages; both rely on
        // the state set above.
        this.updateControls(chatPresenterState.draftMessage);
        this.loadMessages();
    }
    
    @Override
    public void stop() {
        // clear disposes the start stream but leaves the container usable, so a later start can
        // add to it again. The other subscriptions are then disposed one by one, and any still
        // null because their work never began is skipped.
        this.disposables.clear();
        io.reactivex.rxjava3.disposables.Disposable subscription = this.loadMessagesSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        subscription = this.verifySubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        subscription = this.timerSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        subscription = this.eventSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        subscription = this.onlineSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

    }
    
    /**
     * Static access to the view for TimeLeftConsumer, which lives outside this class; it has the
     * same preconditions as requireUi.
     */
    public static final ChatCallbacks viewOf(ChatPresenter presenter) {
        return presenter.requireUi();
    }
    
    public static final class ChatPresenterCompanion {
        public ChatPresenterCompanion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        }
    }
    
    /**
     * Carries the chat id used for sending, syncing, marking read, downloading, fetching the
     * ticket and, in text form, matching call events.
     */
    public static final class ChatPresenterArgs implements PresenterArgs {
        
        public final int chatId;
        
        public ChatPresenterArgs(int chatId) {
            this.chatId = chatId;
        }
    }
    
    /**
     * Immutable holder of the current draft; a new instance replaces it on each successful
     * validation or send, and equals, hashCode and toString look only at draftMessage.
     */
    public static final class ChatPresenterState implements PresenterState {
        
        public final MessageAttachment draftMessage;
        
        public ChatPresenterState(MessageAttachment draftChatMessage) {
            this.draftMessage = draftChatMessage;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ChatPresenterState) {
                    ChatPresenterState otherState = (ChatPresenterState) other;
                    if (i.a(draftMessage, otherState.draftMessage)) {
                        return true;
                    }

                }

                return false;
            } else {
                return true;
            }
        }
        
        @Override
        public int hashCode() {
            MessageAttachment message = draftMessage;
            // A null draft hashes to 0.
            return message != null ? message.hashCode() : 0;
        }
        
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("State(draftChatMessage=").append(draftMessage);
            return builder.append(")").toString();
        }

    }
    
    /**
     * Stores the injected use cases, streams and routers; a null initialState falls back to
     * DEFAULT_STATE here, and start repeats that fallback.
     */
    public ChatPresenter(final ChatPresenterState initialState, ChatPresenterArgs args, AppRouter globalRouter, final SingleUseCase<SyncChatArgs, List<ChatMessage>> getChatMessagesAction, SingleUseCase<StartTicketSessionArgs, Ticket> getTicketAction, FlowableUseCase<ValidateMessageArgs, MessageAttachment> verifyMessageAction, CompletableUseCase<SendMessageArgs> sendMessageAction, CompletableUseCase<ReadChatArgs> readMessageAction, FlowableUseCase<DownloadFileArgs, DownloadTarget> downloadFileAction, SingleUseCase<DeadlineArgs, Long> timerAction, Observable<CallState> callIsStartedSubject, CompletableUseCase<OnlineStatusArgs> onlineAction, TalleViaController videoHelperWrapper, DownloadLauncher serviceRouter, ErrorLogger log) {
        super(initialState, args, globalRouter);
        i.e(args, "args");
        i.e(globalRouter, "globalRouter");
        i.e(getChatMessagesAction, "getChatMessagesAction");
        i.e(getTicketAction, "getTicketAction");
        i.e(verifyMessageAction, "verifyMessageAction");
        i.e(sendMessageAction, "sendMessageAction");
        i.e(readMessageAction, "readMessageAction");
        i.e(downloadFileAction, "downloadFileAction");
        i.e(timerAction, "timerAction");
        i.e(callIsStartedSubject, "callIsStartedSubject");
        i.e(onlineAction, "onlineAction");
        i.e(videoHelperWrapper, "videoHelperWrapper");
        i.e(serviceRouter, "serviceRouter");
        i.e(log, "log");
        this.getChatMessagesAction = getChatMessagesAction;
        this.getTicketAction = getTicketAction;
        this.verifyMessageAction = verifyMessageAction;
        this.sendMessageAction = sendMessageAction;
        this.readMessageAction = readMessageAction;
        this.downloadFileAction = downloadFileAction;
        this.timerAction = timerAction;
        this.callIsStartedSubject = callIsStartedSubject;
        this.onlineAction = onlineAction;
        this.videoHelperWrapper = videoHelperWrapper;
        this.serviceRouter = serviceRouter;
        this.log = log;
        // compositeDisposable and dateFormatter are created here rather than injected.
        this.compositeDisposable = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        this.dateFormatter = new DefaultTimeFormatter();
        this.state = initialState != null ? initialState : DEFAULT_STATE;

    }
    
    static {
        // The default draft is an EmptyMessage with an EmptyLink, which updateControls turns into
        // a hidden send control.
        DEFAULT_STATE = new ChatPresenterState(new MessageAttachment(new Message.EmptyMessage(), new Link.EmptyLink()));
        // JPEG, PNG, PDF and Word document MIME types, passed to the router by showErrorResource.
        ALLOWED_MIME_TYPES = new String[]{"image/jpg", "image/jpeg", "image/png", "application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/msword"};
    }
    
    /**
     * After a successful send the draft resets to DEFAULT_STATE, the send control is hidden both
     * through updateControls and directly, and the attachment preview is cleared with null.
     */
    static final class SendSuccessHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        final ChatPresenter presenter;

        @Override
        public kotlin.Unit invoke() {
            DialogHelper.logInfo(this.presenter.log, "ChatPresenter", "sendMessageAction ok", null, 4, null);
            this.presenter.state = ChatPresenter.DEFAULT_STATE;
            this.presenter.updateControls(ChatPresenter.DEFAULT_STATE.draftMessage);
            this.presenter.requireUi().hideLoading();
            this.presenter.requireUi().showAttachment(null);
            this.presenter.requireUi().showNewMessages(Visibility.HIDE);
            return kotlin.Unit.INSTANCE;
        }

        SendSuccessHandler(ChatPresenter presenter) {
            super(0);
            this.presenter = presenter;
        }
    }

    /**
     * Applies a successful validation: it ends the refresh indicator, shows the validated
     * attachment, stores the validated draft as the new state and recomputes the send control from
     * it.
     */
    static final class VerifySuccessHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements Function1<MessageAttachment, kotlin.Unit> {
        final ChatPresenter presenter;

        @Override
        public kotlin.Unit invoke(MessageAttachment draftChatMessage) {
            DialogHelper.logInfo(this.presenter.log, "ChatPresenter", "verifyMessageAction ok", null, 4, null);
            this.presenter.requireUi().setRefreshing(false);
            this.presenter.requireUi().showAttachment(draftChatMessage.attachment);
            ChatPresenter target = this.presenter;
            ChatPresenterState previousState = (ChatPresenterState) this.presenter.requireState();
            i.d(draftChatMessage, "draftChatMessage");

            target.state = new ChatPresenterState(draftChatMessage);
            this.presenter.updateControls(draftChatMessage);
            return kotlin.Unit.INSTANCE;
        }

        VerifySuccessHandler(ChatPresenter presenter) {
            super(1);
            this.presenter = presenter;
        }
    }
}
