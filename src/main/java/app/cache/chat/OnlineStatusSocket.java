/*
 * Unsubscribes the socket subscription tied to a session token, then subscribes to the "online"
 * channel. The Completable returned by that subscribe call is handed back to the caller.
 */
package app.cache.chat;

import app.socket.echo.EchoSockets;
import app.garvavo.remote.api.CancelSessionApi;

import u.s.c.i;

public final class OnlineStatusSocket implements CancelSessionApi {

  public final EchoSockets rxSockets;

  public OnlineStatusSocket(EchoSockets rxSockets) {
    i.e(rxSockets, "rxSockets");
    this.rxSockets = rxSockets;
  }

  @Override public io.reactivex.rxjava3.core.Completable cancelSession(String sessionToken) {
    i.e(sessionToken, "sessionToken");
    EchoSockets sockets = rxSockets;
    sockets.unsubscribe(sessionToken);
    return sockets.subscribe("online");
  }
}
