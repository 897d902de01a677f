/*
 * Starts the call service for the ConnectionArgs' manager, intent and ticket when invoked, always
 * with restart set to false and with the audio and video flags captured at construction, either of
 * which may be null.
 */
package app.call.tallevia;

public final class ConnectionRequestSupplier extends kotlin.jvm.internal.Lambda<io.reactivex.rxjava3.core.Completable> implements kotlin.jvm.functions.Function0<io.reactivex.rxjava3.core.Completable> {
    public final ConnectionArgs owner;
    public final Boolean audioEnabled;
    public final Boolean videoEnabled;

    @Override
    public io.reactivex.rxjava3.core.Completable invoke() {
        return CallManager.startServiceCompletable(
                owner.callManager, owner.intent, owner.ticketId, false, audioEnabled, videoEnabled);
    }

    public ConnectionRequestSupplier(ConnectionArgs owner, Boolean audioEnabled, Boolean videoEnabled) {
        super(0);
        this.owner = owner;
        this.audioEnabled = audioEnabled;
        this.videoEnabled = videoEnabled;
    }

}
