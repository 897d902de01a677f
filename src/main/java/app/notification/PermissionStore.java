/*
 * Loads and saves a ChatRoom keyed by an int. load returns a Maybe, so it can complete empty.
 */
package app.notification;

import app.model.chat.ChatRoom;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

public interface PermissionStore {
    Maybe<ChatRoom> load(int i);

    Completable save(int i, ChatRoom chatRoom);
}
