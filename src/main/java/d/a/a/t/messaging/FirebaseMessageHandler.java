/*
 * Dispatches an incoming data message, paired with the current CallState, by its action value. An
 * init-call message starts a join through the controller's startCallAction, and CallStartHandler
 * and CallStartErrorHandler clear startCallDisposable when it ends. A cancel-call message emits on
 * the DI container's cancel-call subject and stops the incoming call. Other messages become chat,
 * status or plain notifications, but only while the state is CallState.Empty.
 */
package d.a.a.t.messaging;

import app.common.DialogHelper;
import app.network.api.error.BackendException;
import app.model.CallState;
import app.model.MediaType;
import app.call.usecase.JoinCallUseCase.JoinCallArgs;

import com.pelnerel.garvavo.App;

import java.util.Map;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import u.s.c.i;

public final class FirebaseMessageHandler<T> implements Consumer {
    public final FirebaseMessagingController controller;

    public FirebaseMessageHandler(FirebaseMessagingController firebaseMessagingController) {
        this.controller = firebaseMessagingController;
    }

    @Override
    public void accept(Object o) throws BackendException {
        kotlin.Pair resultPair = (kotlin.Pair) o;
        CallState status = (CallState) resultPair.getFirst();
        Map map = (Map) resultPair.getSecond();
        // The notification branches below run only for an Empty state; init and cancel messages
        // are handled whatever the state.
        boolean statusEmpty = status instanceof CallState.Empty;
        String action = (String) map.get("action");
        // Branches are tried in order, so a chat.new_message arriving in a non-Empty state also
        // fails the final statusEmpty test and is dropped.
        if (i.a("ticket.init_call", action)) {
            FirebaseMessagingController firebaseMessagingController = this.controller;
            i.d(map, "data");
            DialogHelper.log(App.getDiContainer().getLog(), "GarvavoFirebaseMessagingController", "ticket.init_call", null, 4, null);
            String sessionId = (String) map.get("session_id");
            String ticketId = (String) map.get("ticket_id");
            String callType = (String) map.get("call_type");
            MediaType mediaType;
            // call_type maps video and chat to VIDEO and audio to AUDIO, so "chat" gives VIDEO; a
            // missing call_type leaves mediaType null so no call starts, and any other value
            // throws BackendException out of accept.
            if (callType == null) {
                mediaType = null;
            } else if (callType.equals("video") || callType.equals("chat")) {
                mediaType = MediaType.VIDEO;
            } else if (callType.equals("audio")) {
                mediaType = MediaType.AUDIO;
            } else {
                throw new BackendException("Unknown call type " + callType);
            }
            DialogHelper.log(App.getDiContainer().getLog(), "GarvavoFirebaseMessagingController", "sessionId=" + sessionId, null, 4, null);
            // Only one call start may be in progress at a time
            if (ticketId != null && sessionId != null && mediaType != null && firebaseMessagingController.startCallDisposable == null) {
                DialogHelper.log(App.getDiContainer().getLog(), "GarvavoFirebaseMessagingController", "try start call", null, 4, null);
                // The join is subscribed on the main thread; its success and error consumers both
                // reset startCallDisposable to null.
                firebaseMessagingController.startCallDisposable = firebaseMessagingController.startCallAction.execute(new JoinCallArgs(sessionId, ticketId, mediaType)).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallStartHandler<>(firebaseMessagingController), new CallStartErrorHandler<>(firebaseMessagingController));
            }
        } else if (i.a("ticket.cancel_call", action)) {
            FirebaseMessagingController firebaseMessagingController2 = this.controller;
            i.d(map, "data");
            // Cancel runs whatever the current state and does not touch startCallDisposable.
            App.getDiContainer().getCancelCallSubject().onNext(Unit.INSTANCE);
            firebaseMessagingController2.backgroundRouter.stopIncomingCall();
        } else if (i.a("chat.new_message", action) && statusEmpty) {
            FirebaseMessagingController firebaseMessagingController3 = this.controller;
            i.d(map, "data");
            String body = (String) map.get("body");
            String title = (String) map.get("title");
            String ticketId = (String) map.get("ticket_id");
            // All three fields are required; ticket_id must parse as a decimal int, "17" giving
            // 17, or Integer.parseInt throws NumberFormatException.
            if (body != null && title != null && ticketId != null) {
                firebaseMessagingController3.notificationRouter.onProgress(title, body, Integer.parseInt(ticketId));
            }
        } else if (statusEmpty) {
            FirebaseMessagingController firebaseMessagingController4 = this.controller;
            i.d(map, "data");
            String body = (String) map.get("body");
            String title = (String) map.get("title");
            String url = (String) map.get("url");
            String ticketId = (String) map.get("ticket_id");
            // A ticket_id makes this a status notification even when url is present; url is used
            // only when ticket_id is absent, and with neither nothing is shown.
            if (body != null && title != null && ticketId != null) {
                firebaseMessagingController4.notificationRouter.onStatus(title, body, Integer.parseInt(ticketId));
            } else if (body != null && title != null && url != null) {
                firebaseMessagingController4.notificationRouter.onMessage(title, body, url);
            }
        }
    }
}
