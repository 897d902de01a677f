package app.call.tallevia;

/**
 * Deferred start of the service with the given audio/video flags and restart set to false.
 */
public final class ConnectionRequestSupplier extends u.s.c.j implements u.s.b.a<s.b.q.b.a> {
    public final ConnectionArgs owner;
    public final Boolean audioEnabled;
    public final Boolean videoEnabled;

    @Override
    public s.b.q.b.a invoke() {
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
