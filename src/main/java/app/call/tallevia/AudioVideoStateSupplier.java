/*
 * Builds the restart completable lazily: when invoked it reads the live audio and video flags from
 * the owner's WebRTC connection, then starts the call service with the intent, ticket and restart
 * flag that the RestartFunction holds.
 */
package app.call.tallevia;

public final class AudioVideoStateSupplier extends kotlin.jvm.internal.Lambda<io.reactivex.rxjava3.core.Completable> implements kotlin.jvm.functions.Function0<io.reactivex.rxjava3.core.Completable> {
    public final RestartFunction owner;

    @Override
    public io.reactivex.rxjava3.core.Completable invoke() {
        // With no connection, both flags are passed on as null rather than false.
        final Boolean audioActive = owner.owner.webRtcConnection != null ? owner.owner.webRtcConnection.isAudioActive() : null;
        final Boolean videoActive = owner.owner.webRtcConnection != null ? owner.owner.webRtcConnection.isVideoActive() : null;
        return CallManager.startServiceCompletable(owner.owner, owner.intent, owner.ticketId, owner.restart, audioActive, videoActive);
    }

    public AudioVideoStateSupplier(RestartFunction owner) {
        super(0);
        this.owner = owner;
    }
}
