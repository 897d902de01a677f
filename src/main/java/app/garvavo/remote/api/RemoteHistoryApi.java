/*
 * Declares history as an Observable stream of ChatRoom values for a session token and a page size
 * hint.
 */
package app.garvavo.remote.api;

import app.model.chat.ChatRoom;

import io.reactivex.rxjava3.core.Observable;

public interface RemoteHistoryApi {
    Observable<ChatRoom> fetchHistory(String sessionToken, int pageSizeHint);
}
