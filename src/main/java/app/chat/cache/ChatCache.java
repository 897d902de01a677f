/*
 * Keeps chat rooms in memory keyed by integer id, and exposes reads and writes as RxJava types
 * that run on the injected scheduler. load defers its lookup until subscription, so it sees rooms
 * stored by any save that has already completed. save stores the room only once its Completable is
 * subscribed.
 */
package app.chat.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.model.chat.ChatRoom;
import app.notification.PermissionStore;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Supplier;

import u.s.c.i;

public final class ChatCache implements PermissionStore {

    /**
     * An unsynchronized HashMap. In this class every access happens inside work subscribed on
     * scheduler.
     */
    public final Map<Integer, ChatRoom> chats = new HashMap<>();
    public final Scheduler scheduler;

    public ChatCache(Scheduler scheduler) {
        i.e(scheduler, "scheduler");
        this.scheduler = scheduler;
    }

    @Override
    public Maybe<ChatRoom> load(int id) {
        Supplier supplier = () -> {
            ChatRoom room = chats.get(id);
            // An unknown id completes the Maybe empty rather than with an error.
            return room != null ? Maybe.just(room) : Maybe.empty();
        };
        Maybe deferred = Maybe.defer(supplier);
        Maybe subscribed = deferred.subscribeOn(scheduler);
        return subscribed;
    }

    @Override
    public io.reactivex.rxjava3.core.Completable save(int id, ChatRoom chat) {
        i.e(chat, "chat");
        // Saving an id that is already present replaces the stored room.
        return io.reactivex.rxjava3.core.Completable.fromAction((io.reactivex.rxjava3.functions.Action) () -> chats.put(id, chat)).subscribeOn(scheduler);
    }
}
