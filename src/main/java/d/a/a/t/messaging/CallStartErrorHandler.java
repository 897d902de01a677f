/*
 * Handles a failed call start: logs the error through the app's ErrorLogger and clears the
 * controller's startCallDisposable.
 */
package d.a.a.t.messaging;

import com.pelnerel.garvavo.App;

import io.reactivex.rxjava3.functions.Consumer;

public final class CallStartErrorHandler<T> implements Consumer {
    public final FirebaseMessagingController controller;

    public CallStartErrorHandler(FirebaseMessagingController firebaseMessagingController) {
        this.controller = firebaseMessagingController;
    }

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        App.getDiContainer().getLog().log("GarvavoFirebaseMessagingController", "error=" + error + ":" + error.getMessage(), error);
        // Clearing the field reopens the guard in FirebaseMessageHandler, so a later
        // ticket.init_call may start a call again.
        this.controller.startCallDisposable = null;
    }
}
