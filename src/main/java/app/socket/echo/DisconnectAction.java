/*
 * Tears down the Echo connection held by EchoRxSocketsImpl when run, reporting the disconnect and
 * clearing the connection fields so a later connect starts with no leftover pusher or
 * currentConnect.
 */
package app.socket.echo;

import com.pelnerel.garvavo.data.providers.backend.ws.EchoRxSocketsImpl;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

public final class DisconnectAction implements Action {
    public final EchoRxSocketsImpl socketsImpl;

    public DisconnectAction(EchoRxSocketsImpl socketsImpl) {
        this.socketsImpl = socketsImpl;
    }

    @Override
    public final void run() {
        // All steps run while holding connectLock, so any other block that locks it never sees a
        // half-cleared connection.
        synchronized (this.socketsImpl.connectLock) {
            this.socketsImpl.connectedSubject.onNext(false);

            // A null connectDisposable or pusher is skipped rather than failing, so running the
            // action twice is harmless.
            Disposable connectDisposable = this.socketsImpl.connectDisposable;
            if (connectDisposable != null) {
                connectDisposable.dispose();
            }

            net.mrbin99.laravelechoandroid.Echo pusher = this.socketsImpl.pusher;
            if (pusher != null) {
                pusher.disconnect();
            }

            this.socketsImpl.pusher = null;
            this.socketsImpl.currentConnect = null;
        }
    }
}
