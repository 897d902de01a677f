package com.pelnerel.garvavo.services.messaging;

import android.os.PowerManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelnerel.garvavo.App;

import app.di.ServiceLocator;
import core.base.app.domain.interactor.messages.MessagesInteractor;
import core.base.app.domain.interactor.push.PushTokenInteractor;
import core.base.app.domain.remote.api.BackendApi;
import core.base.app.domain.session.SessionManager;
import core.base.app.domain.storage.MessagesStorage;
import core.base.app.domain.storage.account.AccountStorage;
import core.base.app.domain.storage.resources.ResourceProvider;
import d.a.a.t.messaging.FirebaseMessageHandler;
import d.a.a.t.messaging.FirebaseMessagingController;
import d.a.a.t.messaging.MessagingListener;
import app.navigation.CallNotifier;
import core.base.common.tools.DialogHelper;

import java.util.Map;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;

/**
 * Receives push messages and token updates and forwards them to a controller that is built in
 * onCreate.
 */
public final class GarvavoFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "GarvavoFirebaseMessagingService";

    public MessagingListener controller;

    /**
     * Builds the controller and subscribes it to the combined token and state streams; the
     * resulting disposable is stored on the controller so stop() can end the subscription.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        DialogHelper.log(App.getDiContainer().getRefreshTokenStore(), TAG, "onCreate()", null, 4, null);

        ServiceLocator diContainer = App.getDiContainer();

        AccountStorage accountStorage = diContainer.getAccountStorage();
        BackendApi backendApi = diContainer.getBackendApi();
        ResourceProvider resourceProvider = diContainer.getResourceProvider();
        Scheduler ioScheduler = io.reactivex.rxjava3.schedulers.Schedulers.c_3;
        PushTokenInteractor pushTokenInteractor =
                new PushTokenInteractor(accountStorage, backendApi, resourceProvider, ioScheduler);
        // The messages interactor gets its own lookups from the container but shares the same io
        // scheduler with the push token interactor.
        AccountStorage messagesAccountStorage = diContainer.getAccountStorage();
        BackendApi messagesBackendApi = diContainer.getBackendApi();
        MessagesStorage messagesStorage = (MessagesStorage) diContainer.messagesStorage.getValue();
        MessagesInteractor messagesInteractor =
                new MessagesInteractor(messagesAccountStorage, messagesBackendApi, messagesStorage, ioScheduler);
        SessionManager sessionManager = (SessionManager) diContainer.sessionManager.getValue();
        CallNotifier callNotifier = diContainer.createDialogHelper();
        ResourceProvider controllerResourceProvider = diContainer.getResourceProvider();
        PowerManager powerManager = (PowerManager) diContainer.powerManager.getValue();
        FirebaseMessagingController messagingController = new FirebaseMessagingController(pushTokenInteractor,
                messagesInteractor, sessionManager, callNotifier, controllerResourceProvider, powerManager);

        // Combine both subjects into pairs and react only to distinct changes.
        io.reactivex.rxjava3.subjects.BehaviorSubject tokenSubject = (io.reactivex.rxjava3.subjects.BehaviorSubject) messagingController.tokenSubject.getValue();
        // Each latest-values update pairs the token with the current state, so the handler always
        // sees both values together.
        io.reactivex.rxjava3.subjects.PublishSubject stateSubject = (io.reactivex.rxjava3.subjects.PublishSubject) messagingController.stateSubject.getValue();
        s.b.q.g.a pairCombiner = s.b.q.g.a.a;
        ObservableSource[] sources = {tokenSubject, stateSubject};
        io.reactivex.rxjava3.internal.functions.Functions.Array2Func combiner = new io.reactivex.rxjava3.internal.functions.Functions.Array2Func<>(pairCombiner);
        int bufferSize = Flowable.a_4;
        // Validates that the buffer size is positive before it is used.
        io.reactivex.rxjava3.internal.functions.ObjectHelper.a(bufferSize, "bufferSize");
        // The buffer is twice the default size, since two sources feed the combiner.
        io.reactivex.rxjava3.internal.operators.observable.ObservableCombineLatest combined = new io.reactivex.rxjava3.internal.operators.observable.ObservableCombineLatest<>(sources, null, combiner, bufferSize << 1, false);
        FirebaseMessagingController.StatusEquality comparer = FirebaseMessagingController.StatusEquality.INSTANCE;
        Function identity = io.reactivex.rxjava3.internal.functions.Functions.a_4;
        // Repeated pairs that StatusEquality considers equal are dropped, so the handler runs only
        // when the status actually changes.
        Observable distinct = new ObservableDistinctUntilChanged<>(combined, identity, comparer);
        FirebaseMessageHandler handler = new FirebaseMessageHandler<>(messagingController);
        io.reactivex.rxjava3.functions.Consumer<Object> emptyConsumer = io.reactivex.rxjava3.internal.functions.Functions.d_5;
        io.reactivex.rxjava3.functions.Action emptyAction = io.reactivex.rxjava3.internal.functions.Functions.c;
        // The subscription ignores values, errors and completion; all of the work happens inside
        // the handler on each emission.
        messagingController.disposable = distinct.g(handler, emptyConsumer, emptyAction, emptyAction)
                .p(emptyConsumer, io.reactivex.rxjava3.internal.functions.Functions.e, emptyAction);
        controller = messagingController;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Logs the full message payload before it is handled.
        StringBuilder message = new StringBuilder().append("onMessageReceived(").append(remoteMessage.getData().toString()).append(')');
        DialogHelper.log(App.getDiContainer().getRefreshTokenStore(), TAG, message.toString(), null, 4, null);

        Map<String, String> data = remoteMessage.getData();
        controller.onData(data);
    }

    @Override
    public void onNewToken(String pushToken) {
        // The token is written into the log line in plain text.
        DialogHelper.log(App.getDiContainer().getRefreshTokenStore(), TAG, "onNewToken(" + pushToken + ')', null, 4, null);

        controller.onToken(pushToken);
    }

    /**
     * Stops the controller after the superclass teardown, so the stream subscription does not
     * outlive the service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.stop();
    }
}
