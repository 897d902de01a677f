/*
 * Declares consult calls: submitting a FileInfo as a Completable, and two Single lookups of a
 * ChatRoom by consult id, one keyed by parallelism and one by a session token.
 */
package app.garvavo.remote.api;

import app.model.chat.ChatRoom;
import app.model.chat.FileInfo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface ConsultRemoteApi {
    Completable submit(FileInfo fileInfo);

    Single<ChatRoom> fetchItem(int consultId, String parallelism);

    Single<ChatRoom> fetchRecord(int consultId, String sessionToken);
}
