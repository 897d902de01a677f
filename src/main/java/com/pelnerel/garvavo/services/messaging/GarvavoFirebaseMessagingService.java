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

import s.b.q.b.d_2;
import s.b.q.b.j;
import s.b.q.b.m;
import s.b.q.b.o_2;
import s.b.q.e.h;
import s.b.q.f.e.e.g;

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
        o_2 ioScheduler = s.b.q.k.a.c_3;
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
        s.b.q.l.a tokenSubject = (s.b.q.l.a) messagingController.tokenSubject.getValue();
        // Each latest-values update pairs the token with the current state, so the handler always
        // sees both values together.
        s.b.q.l.b stateSubject = (s.b.q.l.b) messagingController.stateSubject.getValue();
        s.b.q.g.a pairCombiner = s.b.q.g.a.a;
        m[] sources = {tokenSubject, stateSubject};
        s.b.q.f.b.a.a_2 combiner = new s.b.q.f.b.a.a_2<>(pairCombiner);
        int bufferSize = d_2.a_4;
        // Validates that the buffer size is positive before it is used.
        s.b.q.f.b.b.a(bufferSize, "bufferSize");
        // The buffer is twice the default size, since two sources feed the combiner.
        s.b.q.f.e.e.b combined = new s.b.q.f.e.e.b<>(sources, null, combiner, bufferSize << 1, false);
        FirebaseMessagingController.StatusEquality comparer = FirebaseMessagingController.StatusEquality.INSTANCE;
        h identity = s.b.q.f.b.a.a_4;
        // Repeated pairs that StatusEquality considers equal are dropped, so the handler runs only
        // when the status actually changes.
        j distinct = new g<>(combined, identity, comparer);
        FirebaseMessageHandler handler = new FirebaseMessageHandler<>(messagingController);
        s.b.q.e.f<Object> emptyConsumer = s.b.q.f.b.a.d_5;
        s.b.q.e.a emptyAction = s.b.q.f.b.a.c;
        // The subscription ignores values, errors and completion; all of the work happens inside
        // the handler on each emission.
        messagingController.disposable = distinct.g(handler, emptyConsumer, emptyAction, emptyAction)
                .p(emptyConsumer, s.b.q.f.b.a.e, emptyAction);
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
