package app.socket.echo;

import com.pelnerel.garvavo.data.providers.backend.ws.EchoRxSocketsImpl;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

/**
 * Tears the connection down under connectLock so it cannot overlap a concurrent connect.
 */
public final class DisconnectAction implements Action {
    public final EchoRxSocketsImpl socketsImpl;

    public DisconnectAction(EchoRxSocketsImpl socketsImpl) {
        this.socketsImpl = socketsImpl;
    }

    @Override
    public final void run() {
        synchronized (this.socketsImpl.connectLock) {
            // Connected is set to false first, so observers see the drop before teardown.
            this.socketsImpl.connectedSubject.e(false);

            Disposable connectDisposable = this.socketsImpl.connectDisposable;
            if (connectDisposable != null) {
                connectDisposable.dispose();
            }

            v.a.a.a pusher = this.socketsImpl.pusher;
            if (pusher != null) {
                pusher.a();
            }

            // Both references are cleared even when nothing was open, so the next connect starts
            // fresh.
            this.socketsImpl.pusher = null;
            this.socketsImpl.currentConnect = null;
        }
    }
}
