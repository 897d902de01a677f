package app.call.tallevia;

/**
 * Restarts the service reusing the current audio/video state. Both are null when there is no
 * connection.
 */
public final class AudioVideoStateSupplier extends u.s.c.j implements u.s.b.a<s.b.q.b.a> {
    public final RestartFunction owner;

    @Override
    public s.b.q.b.a invoke() {
        final Boolean audioActive = owner.owner.webRtcConnection != null ? owner.owner.webRtcConnection.isAudioActive() : null;
        final Boolean videoActive = owner.owner.webRtcConnection != null ? owner.owner.webRtcConnection.isVideoActive() : null;
        return CallManager.startServiceCompletable(owner.owner, owner.intent, owner.ticketId, owner.restart, audioActive, videoActive);
    }

    public AudioVideoStateSupplier(RestartFunction owner) {
        super(0);
        this.owner = owner;
    }
}
