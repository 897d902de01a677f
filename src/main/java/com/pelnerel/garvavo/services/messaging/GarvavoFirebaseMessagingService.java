/*
 * Receives Firebase Cloud Messaging callbacks and forwards push data and token changes to a
 * FirebaseMessagingController. onCreate assembles that controller from DI-provided storage,
 * backend, session, notifier and PowerManager instances. It then subscribes to the controller's
 * two subjects, combined into pairs and deduplicated, with FirebaseMessageHandler run on each new
 * pair. The resulting Disposable is stored on the controller, and onDestroy calls
 * controller.stop(). onMessageReceived and onNewToken rely on controller having been set in
 * onCreate.
 */
package com.pelnerel.garvavo.services.messaging;

import android.os.PowerManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import app.garvavo.consult.session.AuthorizedCallUseCase;
import app.call.usecase.JoinCallUseCase;
import app.garvavo.remote.api.GarvavoBackendHelper;
import app.cache.TicketListener;
import app.service.LabelLoader;
import app.service.store.StringStore;
import app.service.events.EventListener;
import d.a.a.t.messaging.FirebaseMessageHandler;
import d.a.a.t.messaging.FirebaseMessagingController;
import d.a.a.t.messaging.MessagingListener;
import d.a.a.t.messaging.StatusEquality;
import app.navigation.CallNotifier;
import app.common.DialogHelper;

import java.util.Map;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;

public final class GarvavoFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "GarvavoFirebaseMessagingService";

    public MessagingListener controller;

    @Override
    public void onCreate() {
        super.onCreate();

        // Logs through the ErrorLogger returned by getRefreshTokenStore, tagged with this class
        // name.
        DialogHelper.log(App.getDiContainer().getRefreshTokenStore(), TAG, "onCreate()", null, 4, null);

        ServiceLocator diContainer = App.getDiContainer();

        StringStore accountStorage = diContainer.getAccountStorage();
        GarvavoBackendHelper backendApi = diContainer.getBackendApi();
        EventListener resourceProvider = diContainer.getResourceProvider();
        Scheduler ioScheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        // One interactor receives push token changes and another receives message data. Both are
        // built from the account storage and backend API, and each is also given either the
        // resource provider or the messages storage.
        JoinCallUseCase pushTokenInteractor =
                new JoinCallUseCase(accountStorage, backendApi, resourceProvider, ioScheduler);
        StringStore messagesAccountStorage = diContainer.getAccountStorage();
        GarvavoBackendHelper messagesBackendApi = diContainer.getBackendApi();
        LabelLoader messagesStorage = (LabelLoader) diContainer.messagesStorage.getValue();
        AuthorizedCallUseCase messagesInteractor =
                new AuthorizedCallUseCase(messagesAccountStorage, messagesBackendApi, messagesStorage, ioScheduler);
        TicketListener sessionManager = (TicketListener) diContainer.sessionManager.getValue();
        CallNotifier callNotifier = diContainer.createDialogHelper();
        EventListener controllerResourceProvider = diContainer.getResourceProvider();
        PowerManager powerManager = (PowerManager) diContainer.powerManager.getValue();
        // All the controller's collaborators come from the DI container, plus the shared io
        // scheduler passed to both interactors.
        FirebaseMessagingController messagingController = new FirebaseMessagingController(pushTokenInteractor,
                messagesInteractor, sessionManager, callNotifier, controllerResourceProvider, powerManager);

        // Combine both subjects into pairs and react only to distinct changes.
        io.reactivex.rxjava3.subjects.BehaviorSubject tokenSubject = (io.reactivex.rxjava3.subjects.BehaviorSubject) messagingController.chatSubjectProvider$delegate.getValue();
        io.reactivex.rxjava3.subjects.PublishSubject stateSubject = (io.reactivex.rxjava3.subjects.PublishSubject) messagingController.dataSubjectProvider$delegate.getValue();
        // combineLatest emits nothing until both subjects have emitted at least once. After that
        // it emits the pair of latest values whenever either subject emits.
        Observable combined = io.reactivex.rxjava3.kotlin.Observables.INSTANCE.combineLatest(tokenSubject, stateSubject);
        StatusEquality comparer = StatusEquality.INSTANCE;
        // A pair that StatusEquality judges equal to the previous one is dropped. For example, if
        // the same pair arrives twice in a row, only the first reaches the handler.
        Observable distinct = combined.distinctUntilChanged(comparer);
        // Nothing in this chain switches threads, so the handler runs on whichever thread emits
        // into either subject.
        FirebaseMessageHandler handler = new FirebaseMessageHandler<>(messagingController);
        // A PublishSubject does not replay, so only values emitted after this subscribe reach the
        // handler. That is why the subscription is made in onCreate, before controller is
        // published.
        messagingController.stopDisposable = distinct.doOnNext(handler).subscribe();
        controller = messagingController;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The whole data map, not just selected keys, is written to the log on each message.
        StringBuilder message = new StringBuilder().append("onMessageReceived(").append(remoteMessage.getData().toString()).append(')');
        DialogHelper.log(App.getDiContainer().getRefreshTokenStore(), TAG, message.toString(), null, 4, null);

        Map<String, String> data = remoteMessage.getData();
        // The map comes straight from the RemoteMessage, and any parsing or checking of it happens
        // in the controller.
        controller.onData(data);
    }

    @Override
    public void onNewToken(String pushToken) {
        DialogHelper.log(App.getDiContainer().getRefreshTokenStore(), TAG, "onNewToken(" + pushToken + ')', null, 4, null);

        // Called when Firebase issues a new registration token. The controller receives the raw
        // token string.
        controller.onToken(pushToken);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the controller after the service's own teardown; the controller holds the
        // subscription made in onCreate.
        controller.stop();
    }
}
