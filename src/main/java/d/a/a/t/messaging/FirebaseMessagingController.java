/*
 * Receives push tokens and data messages and holds the state that the message consumers in this
 * package share. onToken replaces any pending token upload with a new one; onData logs each map
 * and forwards it to a lazily created PublishSubject. startCallDisposable is public so that
 * FirebaseMessageHandler can refuse a second call start while one is running, and CallStartHandler
 * and CallStartErrorHandler reset it to null when the start ends. The log, the call-state subject,
 * the data subject and the TalleViaController are fetched through lazy delegates on first use.
 */
package d.a.a.t.messaging;

import android.os.PowerManager;

import app.usecase.CompletableUseCase;
import app.usecase.FlowableUseCase;
import app.common.DialogHelper;
import app.cache.TicketListener;
import app.logging.ErrorLogger;
import app.service.events.EventListener;
import app.call.usecase.CallInfo;
import app.call.usecase.JoinCallUseCase.JoinCallArgs;
import app.garvavo.consult.session.AuthorizedCallUseCase.PushTokenArgs;
import app.navigation.CallNotifier;

import com.pelnerel.garvavo.App;

import java.util.Map;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import u.s.c.i;

public final class FirebaseMessagingController implements MessagingListener {
    /**
     * Non-null only while a join started from a push message is pending; it doubles as the
     * one-at-a-time guard.
     */
    public Disposable startCallDisposable;
    public Disposable stopDisposable;
    /**
     * Latest token upload subscription, kept so the next onToken can dispose it.
     */
    public Disposable updateTokenDisposable;
    public final FlowableUseCase<JoinCallArgs, CallInfo> startCallAction;
    public final kotlin.Lazy logProvider$delegate;
    public final CompletableUseCase<PushTokenArgs> updateTokenAction;
    public final TicketListener cacheChatManager;
    public final CallNotifier backgroundRouter;
    public final EventListener notificationRouter;
    public final PowerManager powerManager;
    public final kotlin.Lazy chatSubjectProvider$delegate;
    public final kotlin.Lazy dataSubjectProvider$delegate;
    public final kotlin.Lazy notificationProvider$delegate;

    public FirebaseMessagingController(FlowableUseCase<JoinCallArgs, CallInfo> startCall, CompletableUseCase<PushTokenArgs> updateToken, TicketListener cacheChatManager, CallNotifier backgroundRouter, EventListener notificationRouter, PowerManager powerManager) {
        i.e(startCall, "startCall");
        i.e(updateToken, "updateToken");
        i.e(cacheChatManager, "cacheChatManager");
        i.e(backgroundRouter, "backgroundRouter");
        i.e(notificationRouter, "notificationRouter");
        i.e(powerManager, "powerManager");
        this.startCallAction = startCall;
        this.updateTokenAction = updateToken;
        this.cacheChatManager = cacheChatManager;
        this.backgroundRouter = backgroundRouter;
        this.notificationRouter = notificationRouter;
        this.powerManager = powerManager;
        // Each lazy runs its factory once, on the first getValue, so DI lookups wait until a
        // message actually needs them.
        this.logProvider$delegate = kotlin.LazyKt.lazy(LogFactory.INSTANCE);
        this.chatSubjectProvider$delegate = kotlin.LazyKt.lazy(ChatSubjectFactory.INSTANCE);
        this.dataSubjectProvider$delegate = kotlin.LazyKt.lazy(DataSubjectFactory.INSTANCE);
        this.notificationProvider$delegate = kotlin.LazyKt.lazy(NotificationFactory.INSTANCE);
    }

    @Override
    public void onToken(String pushToken) {
        i.e(pushToken, "pushToken");
        Disposable tokenDisposable = this.updateTokenDisposable;
        // Disposing the earlier upload means two tokens in quick succession leave only the second
        // upload subscribed.
        if (tokenDisposable != null) {
            tokenDisposable.dispose();
        }
        // Success needs no handling, so EmptyAction serves as the completion callback; failures
        // are logged under the controller's tag.
        this.updateTokenDisposable = this.updateTokenAction.execute(new PushTokenArgs(pushToken)).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(EmptyAction.INSTANCE, new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable error = (Throwable) o;
                FirebaseMessagingController controller = FirebaseMessagingController.this;
                controller.startCallDisposable = null;
                ((ErrorLogger) controller.logProvider$delegate.getValue()).log("GarvavoFirebaseMessagingController", "update token failed", error);
            }
        });
    }

    @Override
    public void onData(Map<String, String> data) {
        i.e(data, "data");
        DialogHelper.log(App.getDiContainer().getLog(), "GarvavoFirebaseMessagingController", "onData " + data, null, 4, null);
        ((io.reactivex.rxjava3.subjects.PublishSubject) this.dataSubjectProvider$delegate.getValue()).onNext(data);
    }

    @Override
    public void stop() {
        // A null stopDisposable makes this a no-op.
        Disposable disposable = this.stopDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
