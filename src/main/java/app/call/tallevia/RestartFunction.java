/*
 * Maps a restart flag to the completable that starts the call service again. False gives a
 * completable that has already completed. True runs the owner's pending retryAction or, if none is
 * pending, a fresh AudioVideoStateSupplier built from this function's intent, ticket and restart
 * fields.
 */
package app.call.tallevia;

import android.content.Intent;

import u.s.c.i;

public final class RestartFunction implements io.reactivex.rxjava3.functions.Function<Object, io.reactivex.rxjava3.core.CompletableSource> {
    public final CallManager owner;
    public final Intent intent;
    public final String ticketId;
    public final boolean restart;

    @Override
    public io.reactivex.rxjava3.core.CompletableSource apply(Object value) {
        final Boolean restart = (Boolean) value;
        i.d(restart, "restart");
        io.reactivex.rxjava3.core.Completable action = null;
        if (restart) {
            // a pending retry action is used once, otherwise the current audio/video state is reused
            final kotlin.jvm.functions.Function0 accessor = owner.retryAction != null ? owner.retryAction : new AudioVideoStateSupplier(this);
            // Assigning and then clearing retryAction leaves it null before the accessor is
            // invoked, so a pending retry runs only once and the next restart falls back to the
            // current audio and video state.
            owner.retryAction = accessor;
            owner.retryAction = null;
            action = (io.reactivex.rxjava3.core.Completable) accessor.invoke();
        } else {
            action = io.reactivex.rxjava3.core.Completable.complete();
        }
        return action;
    }

    public RestartFunction(CallManager owner, Intent intent, String ticketId, boolean restart) {
        this.owner = owner;
        this.intent = intent;
        this.ticketId = ticketId;
        this.restart = restart;
    }
}
